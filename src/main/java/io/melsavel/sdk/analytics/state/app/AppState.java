/*
 * Two states: FOREGROUND, BACKGROUND.
 */
package io.melsavel.sdk.analytics.state.app;

public enum AppState {
    FOREGROUND, BACKGROUND
}
