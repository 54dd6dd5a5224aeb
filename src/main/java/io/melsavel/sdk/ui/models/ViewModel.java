/*
 * Base visual settings shared by every restriction model: background color, alpha and a blur flag.
 * The JSON constructor starts from the defaults of the no-argument one, which are white, fully
 * opaque and not blurred, and overwrites each value whose key is present and parses.
 */
package io.melsavel.sdk.ui.models;

import android.graphics.Color;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewModel implements Serializable {

    private int backgroundColor;

    private float alpha;

    private boolean blurred;

    public ViewModel(JSONObject data) {
        this();
        if (data.has("blur")) {
            try {
                // Only the integer 1 turns blur on; any other number leaves it off.
                blurred = data.getInt("blur") == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (data.has("color")) {
            try {
                backgroundColor = Color.parseColor(data.getString("color"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (data.has("alpha")) {
            try {
                // Stored as read with no range enforced, so values outside 0 to 1 pass through.
                alpha = (float) data.getDouble("alpha");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public ViewModel() {
        this.alpha = 1f;
        this.blurred = false;
        this.backgroundColor = Color.WHITE;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isBlurred() {
        return blurred;
    }
}
