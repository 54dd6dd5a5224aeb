/*
 * Robolectric tests of the force-update flow. Each test writes a remote config file, points the
 * "remoteconfig.file" property at it, reruns the app's onCreate and starts MainActivity, then
 * checks which dialog, if any, is shown. AppTest clears the property and the config singleton
 * after each test.
 */
package com.app.moneyplantwithgame;

import static com.app.moneyplantwithgame.MainActivityTest.start;
import static com.app.moneyplantwithgame.MainActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ForceUpdateTest extends AppTest {

    /** Starts the app as it starts on a device whose remote config holds these values. */
    static MainActivity startWithRemoteConfig(String json) throws Exception {
        // A new temp file per call, so tests do not share config contents.
        Path config = Files.createTempFile("remote-config", ".json");
        Files.write(config, json.getBytes("UTF-8"));
        System.setProperty("remoteconfig.file", config.toString());
        // onCreate runs again after the property is set, so the app reads this file. Idling the
        // looper delivers the work it posted.
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        return start();
    }

    @Test
    public void aRequiredNewerVersionAsksForTheUpdate() throws Exception {
        // "1.1.0" differs from the app's versionName, so the checker calls its listener and a
        // dialog appears.
        MainActivity activity = startWithRemoteConfig("{\"force_update_required\": true,"
                + " \"force_update_current_version\": \"1.1.0\","
                + " \"force_update_store_url\": \"market://details?id=com.app.moneyplantwithgame\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version available", title(dialog));

        // The positive button must start a store intent with the configured url as data and
        // FLAG_ACTIVITY_NEW_TASK set.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.app.moneyplantwithgame", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The negative button must finish the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDefaultsAskForNothing() {
        // No config file is set, so the app's defaults apply, and they require no update.
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theAppsOwnVersionAsksForNothing() throws Exception {
        // The update is required, but the configured version equals versionName "1.0.0", so no
        // dialog appears.
        startWithRemoteConfig("{\"force_update_required\": true, \"force_update_current_version\": \"1.0.0\"}");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
