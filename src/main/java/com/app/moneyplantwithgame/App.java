/*
 * Installs multidex as the base context is attached, then registers defaults for three
 * force-update Remote Config keys and starts a fetch. The fetched values are activated only if the
 * fetch succeeds.
 */
package com.app.moneyplantwithgame;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {

    private static final String TAG = "App";

    @Override
    public void onCreate() {
        super.onCreate();

        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Defaults for remote config
        Map<String, Object> remoteConfigDefaults = new HashMap<>();

        remoteConfigDefaults.put("force_update_required", false);
        remoteConfigDefaults.put("force_update_current_version", "1.0.0");
        remoteConfigDefaults.put("force_update_store_url", "https://play.google.com/store/apps/details?id=com.app.moneyplantwithgame");

        firebaseRemoteConfig.setDefaults(remoteConfigDefaults);
        // The argument is a cache expiry in seconds: a fetch within 60 seconds of the last one
        // reuses the cached values instead of contacting the server.
        firebaseRemoteConfig.fetch(60)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "remote config is fetched.");
                            // Fetched values stay inactive until this call. A failed fetch skips
                            // it, leaving earlier active values or the defaults in place.
                            firebaseRemoteConfig.activateFetched();
                        }
                    }
                });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that classes from secondary dex files can load before
        // onCreate.
        MultiDex.install(this);
    }

}
