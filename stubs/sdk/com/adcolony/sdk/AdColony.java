/*
 * Stand-in for the AdColony SDK (no registry serves it here). Ads are not rebuilt: configure
 * does nothing.
 */
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    public static boolean configure(Activity activity, AdColonyAppOptions appOptions, String appId, String... zoneIds) {
        return false;
    }
}
