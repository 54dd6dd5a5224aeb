/*
 * Counts started activities in a set once start has registered these callbacks. The first start
 * moves the state to FOREGROUND and the stop that empties the set moves it to BACKGROUND, and only
 * these changes reach listeners. Of the callbacks, only start and stop act.
 */
package io.melsavel.sdk.analytics.state.app.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import io.melsavel.sdk.analytics.state.app.AppState;
import io.melsavel.sdk.analytics.state.app.AppStateListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the app's started activities: the app is in the foreground while at least one is started.
 * Listeners hear each change.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DefaultAppStateRecognizer implements AppStateRecognizer, Application.ActivityLifecycleCallbacks {

    @NonNull private final Application application;
    /**
     * A copy-on-write list, so a listener may add or remove listeners during a notification; the
     * loop walks a snapshot.
     */
    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Stays BACKGROUND until the first counted start.
     */
    private AppState appState = AppState.BACKGROUND;
    /**
     * Being a set, it ignores a repeated start of the same activity. With A and B started,
     * stopping A keeps FOREGROUND and stopping B then gives BACKGROUND.
     */
    private final Set<Activity> startedActivities = new HashSet<>();

    public DefaultAppStateRecognizer(@NonNull Application application) {
        this.application = application;
    }

    @Override
    public void start() {
        // Only activities started after this call are counted.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void stop() {
        // The set and state are left as they are, so a later start resumes from them.
        application.unregisterActivityLifecycleCallbacks(this);
    }

    @NonNull
    @Override
    public AppState getAppState() {
        return appState;
    }

    @Override
    public void addListener(@NonNull AppStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull AppStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities.add(activity);
        // A second started activity finds FOREGROUND already set, so listeners hear nothing.
        if (appState == AppState.BACKGROUND) {
            appState = AppState.FOREGROUND;
            for (AppStateListener listener : listeners) listener.onAppDidEnterForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // An activity started before start() was called is not counted, so its stop changes nothing.
        if (startedActivities.remove(activity) && startedActivities.isEmpty()) {
            appState = AppState.BACKGROUND;
            for (AppStateListener listener : listeners) listener.onAppDidEnterBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
