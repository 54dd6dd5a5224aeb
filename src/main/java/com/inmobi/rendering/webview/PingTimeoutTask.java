/*
 * One runnable runs per page start on its own thread. It waits for the configured timeout and
 * then, if the page has not finished and no other timeout has, marks the ping as timed out, posts
 * a TimeoutRunnable to the ping task's handler and reports failure.
 */
package com.inmobi.rendering.webview;

import android.webkit.WebView;

final class PingTimeoutTask implements Runnable {
    final PingWebViewClient webViewClient;
    final WebView webView;

    PingTimeoutTask(final PingWebViewClient webViewClient, final WebView webView) {
        this.webViewClient = webViewClient;
        this.webView = webView;
    }

    @Override
    public final void run() {
        try {
            // The timeout is configured in seconds, so 15 gives a 15000 ms sleep; an interrupt
            // ends the wait early and the check below runs right away.
            Thread.sleep(ClickManager.config.timeoutSeconds * 1000);
        } catch (final InterruptedException e) {
            // No handling needed
        }
        // Claiming pageFinished keeps a page finish that comes now from also reporting success,
        // and only the first timeout thread of the ping marks it as timed out and reports.
        if (webViewClient.pageFinished.compareAndSet(false, true)
                && !webViewClient.clickPingTask.clickPing.timedOut.getAndSet(true)) {

            webViewClient.clickPingTask.handler.post(new TimeoutRunnable(this));
            // Notify listener about failure to process click
            webViewClient.clickPingTask.clickManager.listener
                    .onPingFailure(webViewClient.clickPingTask.clickPing);

        }
    }
}
