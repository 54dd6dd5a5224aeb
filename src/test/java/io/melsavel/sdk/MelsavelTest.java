/*
 * Checks the Melsavel SDK as the app starts it with MainActivity, against the test server api from
 * AppTest. Starting the app reports the device context to api.devices and uploads the app's fonts
 * and icon under the APP key. A config with "frozen" 1 makes RestrictionManager start a popup or
 * view screen chosen by ui.type. When the report fails, the config saved in the SDK's preferences
 * is applied instead. RestrictionManager keeps static state: restrictionDisplayed stays set while
 * a restriction is shown. The last tests cover AppStateMonitor's foreground tracking and the
 * logger's levels.
 */
package io.melsavel.sdk;

import static com.app.moneyplantwithgame.MainActivityTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.app.moneyplantwithgame.AppTest;
import com.sun.net.httpserver.HttpServer;

import io.melsavel.sdk.analytics.context.ContextManager;
import io.melsavel.sdk.analytics.state.app.AppStateListener;
import io.melsavel.sdk.analytics.state.app.AppStateMonitor;
import io.melsavel.sdk.core.logger.LogLevel;
import io.melsavel.sdk.core.logger.Logger;
import io.melsavel.sdk.ui.RestrictionManager;
import io.melsavel.sdk.ui.UIRestriction;
import io.melsavel.sdk.ui.popup.PopupRestrictionActivity;
import io.melsavel.sdk.ui.view.ViewRestrictionActivity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class MelsavelTest extends AppTest {
    static final String KEY = "YOUR_MELSAVEL_KEY";
    /**
     * api.fonts and api.icons are keyed by the developer key and the package joined with a slash.
     */
    static final String APP = KEY + "/com.app.moneyplantwithgame";

    /**
     * Builds a config for a frozen app with the given ui type, holding the title, message, both
     * buttons and background that the restriction screens show.
     */
    static JSONObject frozen(String type) throws Exception {
        return new JSONObject().put("frozen", 1).put("ui", new JSONObject().put("type", type)
                .put("title", new JSONObject().put("text", "Paused").put("color", "#D32F2F")
                        .put("font", new JSONObject().put("name", "Serif").put("size", 1)))
                .put("message", new JSONObject().put("text", "This app is paused.").put("color", "#212121"))
                .put("action_button", new JSONObject().put("target", "https://example.com/help")
                        .put("title", new JSONObject().put("text", "Help")).put("color", "#2E7D32"))
                .put("cancel_button", new JSONObject().put("title", new JSONObject().put("text", "Close")))
                .put("background", new JSONObject().put("color", "#FFF3E0").put("alpha", 0.9)));
    }

    static Intent nextScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first one found is kept in
        // the array. The || then stops any further polling from dropping it.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    static void saveConfig(JSONObject config) {
        // The config is saved under the SDK's preferences file and key, and commit() writes it
        // before the SDK starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("io.melsavel.preferences", Context.MODE_PRIVATE)
                .edit().putString("io.melsavel.config", config.toString()).commit();
    }

    @Test
    public void theForegroundReportsTheContextAndSendsFontsAndIconOnce() throws Exception {
        start();
        waitFor(() -> api.fonts.containsKey(APP) && api.icons.containsKey(APP));
        JSONObject device = api.devices.get(0);
        assertEquals(KEY, device.getString("developer_key"));
        assertEquals("android", device.getString("os"));
        assertEquals("1.0.0", device.getString("app_version"));
        assertEquals(new JSONArray().put("Normal").put("Serif").put("Monospace").toString(), api.fonts.get(APP).toString());
        // 0x89 followed by "PNG" is the start of the PNG signature, so the icon was sent as a PNG.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(api.icons.get(APP), 4));
        // not frozen: nothing is shown
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        JSONArray fonts = api.fonts.get(APP);
        byte[] icon = api.icons.get(APP);
        // A second report must reach the server. The 300 ms sleep and the idle give any second
        // upload time to land. assertSame then shows that the stored fonts and icon are still the
        // first ones, so they were sent only once.
        ContextManager.shared.reportContext();
        waitFor(() -> api.devices.size() == 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fonts, api.fonts.get(APP));
        assertSame(icon, api.icons.get(APP));
    }

    @Test
    public void aFrozenPopupShowsItsTextsAndButtons() throws Exception {
        api.apps.put(KEY, frozen("popup"));
        start();
        Intent intent = nextScreen();
        assertEquals("io.melsavel.sdk.action.POPUP_RESTRICTION", intent.getAction());
        // The flag is set as soon as the popup is started, before the popup screen exists.
        assertTrue(RestrictionManager.restrictionDisplayed);

        PopupRestrictionActivity popup = Robolectric.buildActivity(PopupRestrictionActivity.class, intent).setup().get();
        assertEquals("Paused", ((TextView) popup.findViewById(R.id.io_melsavel_popup_titleTextView)).getText().toString());
        assertEquals("This app is paused.", ((TextView) popup.findViewById(R.id.io_melsavel_popup_messageTextView)).getText().toString());
        Button action = popup.findViewById(R.id.io_melsavel_popup_actionButton);
        assertEquals("Help", action.getText().toString());
        // The action button opens the config's target link and clears the flag.
        action.performClick();
        assertEquals("https://example.com/help", nextScreen().getDataString());
        assertFalse(RestrictionManager.restrictionDisplayed);

        // The flag is set again by hand, so the cancel button's own clearing of it is checked
        // separately.
        RestrictionManager.restrictionDisplayed = true;
        Button cancel = popup.findViewById(R.id.io_melsavel_popup_cancelButton);
        assertEquals("Close", cancel.getText().toString());
        cancel.performClick();
        assertTrue(popup.isFinishing());
        assertFalse(RestrictionManager.restrictionDisplayed);
    }

    @Test
    public void anActionThatNoAppOpensKeepsThePopup() throws Exception {
        api.apps.put(KEY, frozen("popup"));
        start();
        PopupRestrictionActivity popup = Robolectric.buildActivity(PopupRestrictionActivity.class, nextScreen()).setup().get();
        // checkActivities(true) makes a start fail when no activity resolves the intent. The popup
        // then stays open and the flag stays set.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        popup.findViewById(R.id.io_melsavel_popup_actionButton).performClick();
        assertTrue(RestrictionManager.restrictionDisplayed);
        assertFalse(popup.isFinishing());
    }

    @Test
    public void aFrozenViewShowsItsColoursAndFonts() throws Exception {
        api.apps.put(KEY, frozen("view"));
        start();
        Intent intent = nextScreen();
        assertEquals("io.melsavel.sdk.action.VIEW_RESTRICTION", intent.getAction());

        ViewRestrictionActivity view = Robolectric.buildActivity(ViewRestrictionActivity.class, intent).setup().get();
        // The background colour and the 0.9 alpha of the config are applied to the view's
        // container.
        assertEquals(Color.parseColor("#FFF3E0"),
                ((ColorDrawable) view.findViewById(R.id.io_melsavel_view_container).getBackground()).getColor());
        assertEquals(0.9f, view.findViewById(R.id.io_melsavel_view_container).getAlpha(), 0.001);
        TextView title = view.findViewById(R.id.io_melsavel_view_titleTextView);
        assertEquals("Paused", title.getText().toString());
        assertEquals(Color.parseColor("#D32F2F"), title.getCurrentTextColor());
        // Font "Serif" at size 1 still gives a typeface whose style is NORMAL.
        assertEquals(Typeface.NORMAL, title.getTypeface().getStyle());
        assertEquals(Color.parseColor("#2E7D32"),
                ((ColorDrawable) view.findViewById(R.id.io_melsavel_view_actionButton).getBackground()).getColor());
        view.findViewById(R.id.io_melsavel_view_cancelButton).performClick();
        assertTrue(view.isFinishing());
    }

    @Test
    public void aFailedReportAppliesTheSavedConfig() throws Exception {
        saveConfig(frozen("popup"));
        // Stopping the server makes the report fail, so the popup comes from the saved config.
        api.stop();
        start();
        assertEquals("io.melsavel.sdk.action.POPUP_RESTRICTION", nextScreen().getAction());
    }

    @Test
    public void aReplyThatIsNotJsonCountsAsAFailure() throws Exception {
        // Port 0 lets the system pick a free port. The server answers every path with a 200 and an
        // HTML body.
        HttpServer broken = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        try {
            // The SDK's address property is pointed at this server, so the report gets a reply
            // that is not JSON and must fall back to the saved "view" config.
            System.setProperty("melsavel.api", "http://localhost:" + broken.getAddress().getPort() + "/api/");
            saveConfig(frozen("view"));
            start();
            assertEquals("io.melsavel.sdk.action.VIEW_RESTRICTION", nextScreen().getAction());
        } finally {
            broken.stop(0);
        }
    }

    @Test
    public void anUnknownUiTypeShowsNothing() throws Exception {
        // appContext is set by hand, because process is called here without starting the SDK.
        Melsavel.appContext = RuntimeEnvironment.getApplication();
        // An unknown type string and a numeric type both leave a plain UIRestriction, set no flag
        // and start no screen.
        RestrictionManager.process(frozen("banner"));
        assertEquals(UIRestriction.class, RestrictionManager.activeRestriction.getClass());
        JSONObject numbered = frozen("popup");
        numbered.getJSONObject("ui").put("type", 1);
        RestrictionManager.process(numbered);
        assertEquals(UIRestriction.class, RestrictionManager.activeRestriction.getClass());
        assertFalse(RestrictionManager.restrictionDisplayed);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theSdkStartsFromAnActivity() throws Exception {
        // The host is only created before Melsavel.run. Its start afterwards brings the app to the
        // foreground, which sends exactly one device report.
        org.robolectric.android.controller.ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).create();
        Melsavel.run(KEY, host.get());
        host.start();
        waitFor(() -> api.devices.size() == 1);
    }

    @Test
    public void theAppIsInTheForegroundWhileOneActivityIsStarted() {
        AppStateMonitor monitor = AppStateMonitor.create(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        monitor.addListener(new AppStateListener() {
            public void onAppDidEnterForeground() {
                heard.add("foreground");
            }

            public void onAppDidEnterBackground() {
                heard.add("background");
            }
        });
        monitor.start();
        org.robolectric.android.controller.ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        org.robolectric.android.controller.ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // With two activities started, stopping one keeps the app in the foreground; only stopping
        // the last moves it to the background.
        first.pause().stop();
        assertTrue(monitor.isAppInForeground());
        second.pause().stop();
        assertTrue(monitor.isAppInBackground());
        // The listener hears one foreground and one background event, in that order, with none for
        // the second activity.
        assertEquals(List.of("foreground", "background"), heard);
        monitor.stop();
    }

    @Test
    public void logLevelsFilterMessages() {
        String[] levels = {"WARN", "ERROR", "NONE"};
        try {
            for (String level : levels) {
                // Each level keeps the messages at or above it: WARN keeps warn, error and print;
                // ERROR keeps error and print; NONE keeps only print. The expected lists below
                // encode these cases.
                Melsavel.logger.setLogLevel(LogLevel.valueOf(level));
                // The log is cleared for each level, so only that level's messages are compared.
                ShadowLog.clear();
                Logger.info("info");
                Logger.warn("warn");
                Logger.error("error");
                Logger.print("print");
                List<String> printed = new ArrayList<>();
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MELSAVEL")) printed.add(item.msg);
                // The level name is the failure message, so a failure names the level that
                // filtered wrongly.
                assertEquals(level, level.equals("WARN") ? List.of("warn", "error", "print")
                        : level.equals("ERROR") ? List.of("error", "print") : List.of("print"), printed);
            }
        } finally {
            // The logger is shared static state, so it is set back to VERBOSE even when an
            // assertion fails.
            Melsavel.logger.setLogLevel(LogLevel.VERBOSE);
        }
    }
}
