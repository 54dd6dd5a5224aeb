/*
 * Checks how a click ping reports to ClickManager's listener: once, as success or failure. Each
 * listener call is appended to outcomes. ping runs a ClickPingTask, takes the WebView it loaded
 * and that WebView's client, and then plays the WebView's callbacks by hand. The tests shorten the
 * static ClickManager timeout to 1 second before each test and set it back to 15 after, because it
 * is shared by all pings.
 */
package com.inmobi.rendering.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickPingTest {
    static final String URL = "http://localhost:8089/click?id=7";

    /**
     * A thread-safe list is used because a timeout failure can be added by a thread other than the
     * test's while the test sleeps.
     */
    final List<String> outcomes = new CopyOnWriteArrayList<>();
    final ClickManager manager = new ClickManager(new ClickManager.Listener() {
        public void onPingSuccess(ClickPing clickPing) {
            outcomes.add("success");
        }

        public void onPingFailure(ClickPing clickPing) {
            outcomes.add("failure");
        }
    });
    WebView webView;

    @Before
    public void shortTimeout() {
        // With a 1-second timeout, the timeout cases end within the test's own waits.
        ClickManager.config.timeoutSeconds = 1;
    }

    @After
    public void defaultTimeout() {
        // The timeout lives in static config, so it is set back to 15 for the tests that follow.
        ClickManager.config.timeoutSeconds = 15;
    }

    /** Starts the ping as ClickPingTask does and returns the client that watches its load. */
    PingWebViewClient ping(ClickPing clickPing) {
        ClickPingTask task = new ClickPingTask(RuntimeEnvironment.getApplication(), manager, clickPing);
        // run() is called directly, so the ping starts on the test's thread.
        task.run();
        webView = task.webView;
        // The task must have loaded the ping URL into its WebView.
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        PingWebViewClient client = (PingWebViewClient) shadowOf(webView).getWebViewClient();
        // The page start is signalled by hand, because the WebView loads nothing by itself here.
        client.onPageStarted(webView, URL, null);
        return client;
    }

    @Test
    public void aFinishedPageReportsSuccess() throws Exception {
        ping(new ClickPing(URL, false)).onPageFinished(webView, URL);
        // Sleeping 1300 ms, past the 1-second timeout, shows that a finished ping gets no later
        // timeout failure on top of its success.
        Thread.sleep(1300);
        assertEquals(List.of("success"), outcomes);
    }

    @Test
    public void anErrorReportsFailureAndNoLaterSuccess() {
        PingWebViewClient client = ping(new ClickPing(URL, false));
        // After an error, the following page finish must not add a success.
        client.onReceivedError(webView, -2, "host not found", URL);
        client.onPageFinished(webView, URL);
        assertEquals(List.of("failure"), outcomes);
    }

    @Test
    public void aPageThatDoesNotFinishInTimeFailsOnce() throws Exception {
        ClickPing clickPing = new ClickPing(URL, true);
        PingWebViewClient client = ping(clickPing);
        // A page start on another URL, a redirect, is signalled for a ping created with true, as
        // the redirect test below shows.
        client.onPageStarted(webView, "http://localhost:8089/landing", null);
        // The test polls up to 100 times 50 ms, 5 seconds in all, for the timeout's outcome, then
        // sleeps 300 ms more so that a second report would show up.
        for (int i = 0; i < 100 && outcomes.isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        assertTrue(clickPing.timedOut.get());
        // Any work the timeout posted to the main looper runs before the late page finish, which
        // must not add a success after the failure.
        shadowOf(Looper.getMainLooper()).idle();
        client.onPageFinished(webView, URL);
        assertEquals(List.of("failure"), outcomes);
    }

    @Test
    public void redirectsAreFollowedOnlyWhenThePingHandlesThem() {
        PingWebViewClient strict = ping(new ClickPing(URL, false));
        // A ping made with false lets its own URL load but blocks any other URL. A ping made with
        // true lets the redirect through.
        assertFalse(strict.shouldOverrideUrlLoading(webView, URL));
        assertTrue(strict.shouldOverrideUrlLoading(webView, "http://localhost:8089/landing"));
        PingWebViewClient lenient = ping(new ClickPing(URL, true));
        assertFalse(lenient.shouldOverrideUrlLoading(webView, "http://localhost:8089/landing"));
    }
}
