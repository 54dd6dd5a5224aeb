/*
 * Stand-in for Google Mobile Ads' AdRequest (no registry serves the SDK here). Ads are not
 * rebuilt: a request carries nothing, and every load ends in no fill.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
