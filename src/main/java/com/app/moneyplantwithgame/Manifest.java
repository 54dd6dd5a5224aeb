/*
 * Holds this package's C2D_MESSAGE permission name as a constant.
 */
package com.app.moneyplantwithgame;

public final class Manifest {
    public static final class permission {
                public static final String C2D_MESSAGE="com.app.moneyplantwithgame.permission.C2D_MESSAGE";
    }
}
