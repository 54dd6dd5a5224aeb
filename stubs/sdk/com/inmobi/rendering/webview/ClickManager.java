/*
 * Stand-in for the ad SDK's click manager, the partner of the project's PingWebViewClient and
 * PingTimeoutTask: a static config with the ping timeout, and the listener told how a ping ended.
 */
package com.inmobi.rendering.webview;

public final class ClickManager {
    public static final Config config = new Config();

    final Listener listener;

    public ClickManager(Listener listener) {
        this.listener = listener;
    }

    public static final class Config {
        public int timeoutSeconds = 15;
    }

    public interface Listener {
        void onPingSuccess(ClickPing clickPing);

        void onPingFailure(ClickPing clickPing);
    }
}
