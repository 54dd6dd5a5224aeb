/*
 * Internal contract that AppStateMonitor delegates to: start and stop tracking, report the current
 * non-null state, and add or remove state listeners.
 */
package io.melsavel.sdk.analytics.state.app.internal;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import io.melsavel.sdk.analytics.state.app.AppState;
import io.melsavel.sdk.analytics.state.app.AppStateListener;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface AppStateRecognizer {

    void start();

    void stop();

    @NonNull AppState getAppState();

    void addListener(@NonNull AppStateListener listener);

    void removeListener(@NonNull AppStateListener listener);
}
