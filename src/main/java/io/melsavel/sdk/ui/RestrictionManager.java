/*
 * Persists a restriction config received as JSON and turns it into the restriction shown to the
 * user. process saves the config in private shared preferences and then calls restoreConfig, which
 * reads the saved copy back, builds a UIRestriction from it and calls show. show acts only while
 * no restriction is flagged as displayed. The two public static fields are the state shared with
 * the UI classes: activeRestriction holds the last parsed restriction, and restrictionDisplayed is
 * set by the popup when it opens and cleared by UIRestriction.hide. Melsavel.appContext must be
 * set before any call.
 */
package io.melsavel.sdk.ui;

import android.content.Context;
import android.content.SharedPreferences;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.core.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RestrictionManager {

    /**
     * Guards show against opening a second view; it stays true until some restriction's hide runs.
     */
    public static boolean restrictionDisplayed = false;

    public static UIRestriction activeRestriction = null;

    /**
     * Processes the incoming restriction configuration data
     *
     * @param configData the incoming restriction data
     */
    public static void process(JSONObject configData) {
        // A null config keeps the previously saved one and only reapplies it.
        if (configData == null) {
            restoreConfig();
            return;
        }

        SharedPreferences sharedPreferences = Melsavel.appContext.getSharedPreferences("io.melsavel.preferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("io.melsavel.config", configData.toString());
        // commit writes synchronously, so the restoreConfig call below reads back the value just
        // stored.
        editor.commit();
        restoreConfig();
    }

    /**
     * Retrieves the restriction config data from shared preferences and shows the view
     */
    public static void restoreConfig() {
        SharedPreferences sharedPreferences = Melsavel.appContext.getSharedPreferences("io.melsavel.preferences",
                Context.MODE_PRIVATE);
        String configString = sharedPreferences.getString("io.melsavel.config", "");
        // Nothing has been saved yet, so activeRestriction keeps its current value and nothing is
        // shown.
        if (configString.isEmpty()) {
            return;
        }
        try {
            JSONObject config = new JSONObject(configString);
            // Only an integer frozen value of exactly 1 counts as frozen; a missing key or 0
            // yields a plain UIRestriction, whose show only logs a warning.
            if (!config.has("frozen") || config.getInt("frozen") != 1) {
                Logger.info("Active version detected");
                activeRestriction = new UIRestriction();
                show();
                return;
            }
            if (!config.has("ui")) {
                Logger.info("Active version detected");
                activeRestriction = new UIRestriction();
                show();
                return;
            }
            // Only the ui object decides the template, e.g. {"frozen":1,"ui":{"type":"popup"}}
            // gives a PopupRestriction.
            activeRestriction = UIRestriction.fromMap(config.getJSONObject("ui"));
            show();
        } catch (JSONException e) {
            Logger.error("The data could not be read because it is not in the correct format.");
        }
    }

    /**
     * Calls the current restriction template show method
     */
    public static void show() {
        if (RestrictionManager.activeRestriction == null) return;

        if (RestrictionManager.restrictionDisplayed) {
            Logger.info("Restriction view already displayed");
            return;
        }

        RestrictionManager.activeRestriction.show();
    }

}
