/*
 * Entry point that checks the developer key and application context, stores them in static fields,
 * and then hooks up app and activity lifecycle monitoring. Each time the app comes to the
 * foreground, the shared ContextManager sends a fresh context report, and building that report
 * reads the fields stored here.
 */
package io.melsavel.sdk;

import android.app.Application;
import android.content.Context;

import io.melsavel.sdk.analytics.context.ContextManager;
import io.melsavel.sdk.analytics.state.activity.ActivityStateMonitor;
import io.melsavel.sdk.analytics.state.app.AppStateListener;
import io.melsavel.sdk.analytics.state.app.AppStateMonitor;
import io.melsavel.sdk.core.logger.Logger;

public class Melsavel {

    public static final String version = "1.0.1";

    public static String developerKey;

    public static Context appContext;

    // Setting to manage logs
    public static Logger logger = new Logger();

    // Start SDK with developer key
    public static void run(String key, Context context) {

        // Check if we have app context & developer key
        if (context == null) {
            // Both checks only log and return, so any values stored by an earlier call stay in
            // place and no monitoring is set up.
            Logger.print("[MELSAVEL] App context should not be null");
            return;
        }

        // If developer key is not set stop here
        if(key == null || key.isEmpty()) {
            Logger.print("[MELSAVEL] Developer key should not be empty");
            return;
        }

        Logger.print("[MELSAVEL] Version " + version);

        // Store key and context accordingly
        developerKey = key;
        // These are stored before any monitor starts because building a Context snapshot reads
        // Melsavel.appContext and developerKey. The application's context is kept, also when an
        // activity is passed, since the monitors below need the Application.
        appContext = context.getApplicationContext();

        // Set listener for when app enters foreground background
        AppStateMonitor appStateMonitor = AppStateMonitor.create((Application) appContext);
        appStateMonitor.addListener(new AppStateListener() {
            @Override
            public void onAppDidEnterForeground() {
                ContextManager.shared.reportContext();
            }

            @Override
            public void onAppDidEnterBackground() {
            }
        });

        // Set listener for when any activity enters background or foreground
        ((Application)appContext).registerActivityLifecycleCallbacks(new ActivityStateMonitor());

        // Start observing app state
        appStateMonitor.start();
    }
}
