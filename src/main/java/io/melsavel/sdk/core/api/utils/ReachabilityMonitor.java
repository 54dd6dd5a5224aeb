package io.melsavel.sdk.core.api.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.melsavel.sdk.Melsavel;

public class ReachabilityMonitor {

    /**
     * Returns true in case the device is connected to some network
     *
     * @return boolean
     */
    public static boolean isOnline() {
        // Needs Melsavel.appContext to be set first. A network that is still connecting also
        // counts as online.
        ConnectivityManager connMgr = (ConnectivityManager) Melsavel.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
