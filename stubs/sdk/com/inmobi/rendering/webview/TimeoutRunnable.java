/*
 * Stand-in for the ad SDK's timeout follow-up: on the main thread, stops the timed-out ping's load.
 */
package com.inmobi.rendering.webview;

final class TimeoutRunnable implements Runnable {
    private final PingTimeoutTask timeoutTask;

    TimeoutRunnable(PingTimeoutTask timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void run() {
        timeoutTask.webView.stopLoading();
    }
}
