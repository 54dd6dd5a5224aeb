/*
 * Holds a button's look and its action. It extends ViewModel, so the same JSON object also
 * supplies blur, color and alpha, and it adds a target URL, a corner radius and a title label.
 * triggerAction opens the target through an ACTION_VIEW intent and calls hide on the owning
 * restriction only when an activity was started.
 */
package io.melsavel.sdk.ui.models;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.ui.UIRestriction;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonModel extends ViewModel {

    //Defines target url
    private String target;

    //Radius of the button corners
    private float cornerRadius;

    //The button title
    private LabelModel title;

    /**
     * Fields get defaults before parsing, so a missing or malformed key leaves an empty target, a
     * zero radius or an empty title.
     */
    public ButtonModel(JSONObject dataMap) {
        super(dataMap);
        target = "";
        cornerRadius = 0;
        title = new LabelModel();

        if (dataMap.has("target")) {
            try {
                target = dataMap.getString("target");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (dataMap.has("radius")) {
            try {
                // The radius is read as a double and narrowed to float, e.g. 8.5 stays 8.5.
                cornerRadius = (float) dataMap.getDouble("radius");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (dataMap.has("title")) {
            try {
                JSONObject map = dataMap.getJSONObject("title");
                title = new LabelModel(map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ButtonModel() {
        super();
        target = "";
        cornerRadius = 0;
        title = new LabelModel();
    }

    /**
     * Triggers the action defined by the target field
     *
     * @param restriction reference to the current restriction
     */
    public void triggerAction(UIRestriction restriction) {
        // An empty target means no action, and the restriction is not hidden.
        if (target.isEmpty()) return;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        // Needed because the intent is started from the application context rather than from an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Melsavel.appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app opens the target, so the restriction stays on screen.
            e.printStackTrace();
            return;
        }
        restriction.hide();
    }

    public LabelModel getTitle() {
        return title;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public String getTarget() {
        return target;
    }
}
