/*
 * Shows a restriction as a full-screen activity. show() puts this object into an intent as an
 * extra, starts the activity from the application context and records in RestrictionManager that a
 * restriction is on screen.
 */
package io.melsavel.sdk.ui.view;

import android.content.Intent;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.core.logger.Logger;
import io.melsavel.sdk.ui.RestrictionManager;
import io.melsavel.sdk.ui.UIRestriction;

import org.json.JSONObject;

public class ViewRestriction extends UIRestriction {

    public ViewRestriction() {

    }

    public ViewRestriction(JSONObject jsonContainer) {
        super(jsonContainer);
    }

    @Override
    public void show() {
        Logger.info("Will display view");
        Intent intent = new Intent("io.melsavel.sdk.action.VIEW_RESTRICTION");
        // NEW_TASK is required because the activity is started from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ViewRestrictionActivity reads this extra with getSerializableExtra under the same key.
        intent.putExtra("io.melsavel.sdk.intent.view", this);

        Melsavel.appContext.startActivity(intent);
        RestrictionManager.restrictionDisplayed = true;
    }
}
