/*
 * Stand-in for the ad SDK's click ping task: loads the ping's url in a WebView watched by a
 * PingWebViewClient, with a main-thread Handler for the timeout's follow-up.
 */
package com.inmobi.rendering.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public final class ClickPingTask implements Runnable {
    final Context context;
    final ClickManager clickManager;
    final ClickPing clickPing;
    final Handler handler = new Handler(Looper.getMainLooper());
    WebView webView;

    public ClickPingTask(Context context, ClickManager clickManager, ClickPing clickPing) {
        this.context = context;
        this.clickManager = clickManager;
        this.clickPing = clickPing;
    }

    @Override
    public void run() {
        webView = new WebView(context);
        webView.setWebViewClient(new PingWebViewClient(this));
        webView.loadUrl(clickPing.url);
    }
}
