/*
 * Exposes whether the app is in the foreground or background by forwarding every call unchanged to
 * one recognizer fixed at construction. Public code gets an instance through create, which binds a
 * DefaultAppStateRecognizer to the given Application. A package-private test constructor accepts
 * any recognizer instead. The two state queries each read the recognizer's current state on every
 * call and compare it against a single enum value.
 */
package io.melsavel.sdk.analytics.state.app;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import io.melsavel.sdk.analytics.state.app.internal.AppStateRecognizer;
import io.melsavel.sdk.analytics.state.app.internal.DefaultAppStateRecognizer;

public final class AppStateMonitor {

    @NonNull
    public static AppStateMonitor create(@NonNull Application application) {
        return new AppStateMonitor(application);
    }

    @NonNull private final AppStateRecognizer recognizer;

    private AppStateMonitor(@NonNull Application application) {
        recognizer = new DefaultAppStateRecognizer(application);
    }

    /**
     * Test-only seam for injecting a fake recognizer in place of the default one.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    AppStateMonitor(@NonNull AppStateRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    public void start() {
        recognizer.start();
    }

    public void stop() {
        recognizer.stop();
    }

    public void addListener(@NonNull AppStateListener listener) {
        recognizer.addListener(listener);
    }

    public void removeListener(@NonNull AppStateListener listener) {
        recognizer.removeListener(listener);
    }

    public boolean isAppInForeground() {
        return (recognizer.getAppState() == AppState.FOREGROUND);
    }

    public boolean isAppInBackground() {
        return (recognizer.getAppState() == AppState.BACKGROUND);
    }
}
