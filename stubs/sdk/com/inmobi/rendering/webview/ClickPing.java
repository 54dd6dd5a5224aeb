/*
 * Stand-in for the ad SDK's click ping: the url to load, whether redirects may be followed, and
 * whether PingTimeoutTask gave up on it.
 */
package com.inmobi.rendering.webview;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ClickPing {
    final String url;
    final boolean handlesRedirects;
    final AtomicBoolean timedOut = new AtomicBoolean(false);

    public ClickPing(String url, boolean handlesRedirects) {
        this.url = url;
        this.handlesRedirects = handlesRedirects;
    }
}
