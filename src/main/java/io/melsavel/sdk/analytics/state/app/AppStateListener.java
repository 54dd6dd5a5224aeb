package io.melsavel.sdk.analytics.state.app;

/**
 * Hears each change of the app between foreground and background.
 */
public interface AppStateListener {

    void onAppDidEnterForeground();

    void onAppDidEnterBackground();
}
