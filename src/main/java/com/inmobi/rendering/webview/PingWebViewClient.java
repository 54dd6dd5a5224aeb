/*
 * Watches a WebView that loads a click ping and reports how the ping ended to the click manager's
 * listener. Each page start clears the finished and error flags and starts a PingTimeoutTask
 * thread, which may claim pageFinished first and mark the ping as timed out. A page finish reports
 * success only if neither an error nor that timeout happened, while every error callback reports
 * failure at once. Whether redirects are followed depends on the ping's handlesRedirects flag.
 */
package com.inmobi.rendering.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.atomic.AtomicBoolean;

final class PingWebViewClient extends WebViewClient {
    final ClickPingTask clickPingTask;
    /**
     * Set to a new false flag on every page start; after its sleep the timeout thread tries to
     * claim it as the page finish does, and the first of the two decides the ping.
     */
    AtomicBoolean pageFinished;
    boolean hasError;

    PingWebViewClient(final ClickPingTask clickPingTask) {
        this.clickPingTask = clickPingTask;
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // Each load starts from a cleared state, so a finish or error from an earlier load does
        // not count for this one.
        pageFinished = new AtomicBoolean(false);
        hasError = false;
        // Start timeout task to track if a timeout occurs for ping
        new Thread(new PingTimeoutTask(this, view)).start();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Success needs all three: this finish, not PingTimeoutTask, claimed pageFinished; no
        // error callback fired during this load; and the ping has not timed out, since
        // PingTimeoutTask reports that failure itself.
        if (pageFinished.compareAndSet(false, true) && !hasError && !clickPingTask.clickPing.timedOut.get())
            clickPingTask.clickManager.listener.onPingSuccess(clickPingTask.clickPing);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        hasError = true;
        clickPingTask.clickManager.listener.onPingFailure(clickPingTask.clickPing);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        hasError = true;
        clickPingTask.clickManager.listener.onPingFailure(clickPingTask.clickPing);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        hasError = true;
        clickPingTask.clickManager.listener.onPingFailure(clickPingTask.clickPing);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Before Lollipop this request-based overload always lets the WebView load the request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (clickPingTask.clickPing.handlesRedirects) {
                return false;
            } else {
                String requestedURL = request.getUrl().toString();
                // Returning true cancels the load, so only the ping's own URL may load; for
                // example, ping URL A redirecting to B gives true for B, and the WebView does not
                // follow to B.
                return !requestedURL.equals(clickPingTask.clickPing.url);
            }

        } else {
            return false;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Same rule as the request-based overload, but it takes the URL string directly.
        if (clickPingTask.clickPing.handlesRedirects) {
            return false;
        } else {
            return !url.equals(clickPingTask.clickPing.url);
        }
    }

}
