/*
 * Registered as lifecycle callbacks, it keeps a static reference to whichever activity resumed
 * last and clears it when that activity pauses. Of the callbacks, only resume and pause act.
 */
package io.melsavel.sdk.analytics.state.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the resumed activity in activeActivity, for the blurred restriction view's screenshot; it
 * is cleared when that activity pauses.
 */
public class ActivityStateMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Null before any resume and after the held activity pauses. Static, so all readers share one
     * value.
     */
    public static Activity activeActivity;

    @Override
    public void onActivityResumed(Activity activity) {
        activeActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Identity check: a pause from any activity other than the held one leaves the reference
        // as it is.
        if (activeActivity == activity) activeActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
