/*
 * Popup template of a restriction. show starts the activity registered for the POPUP_RESTRICTION
 * action, passes this object as a Serializable extra, and then marks the restriction as displayed
 * so that RestrictionManager.show will not open it again.
 */
package io.melsavel.sdk.ui.popup;

import android.content.Intent;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.core.logger.Logger;
import io.melsavel.sdk.ui.RestrictionManager;
import io.melsavel.sdk.ui.UIRestriction;
import io.melsavel.sdk.ui.UIRestrictionType;

import org.json.JSONObject;

public class PopupRestriction extends UIRestriction {

    public PopupRestriction() {
        this.type = UIRestrictionType.POPUP;
    }

    public PopupRestriction(JSONObject dataMap) {
        super(dataMap);
    }

    @Override
    public void show() {
        Logger.info("Will display popup");
        Intent intent = new Intent("io.melsavel.sdk.action.POPUP_RESTRICTION");
        // Required because the activity is started from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("io.melsavel.sdk.intent.popup", this);
        Melsavel.appContext.startActivity(intent);
        RestrictionManager.restrictionDisplayed = true;
    }

}
