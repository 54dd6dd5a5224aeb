/*
 * Adds text, a text color and a font to the ViewModel fields, all parsed from one JSON object,
 * with an empty string, black text and the default Font as fallbacks.
 */
package io.melsavel.sdk.ui.models;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelModel extends ViewModel {


    private String text;

    private int textColor;

    private Font font;

    public LabelModel(JSONObject map) {
        super(map);
        text = "";
        textColor = Color.BLACK;
        font = new Font();

        if (map.has("text")) {
            try {
                text = (String) map.get("text");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (map.has("color")) {
            try {
                // The color string goes through Color.parseColor, so it takes forms such as
                // "#RRGGBB" or "#AARRGGBB".
                textColor = Color.parseColor(map.getString("color"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (map.has("font")) {
            try {
                JSONObject fontMap = map.getJSONObject("font");
                // Both name and size must be present; if either is missing, the whole font keeps
                // its default, e.g. {"name":"serif"} alone leaves sans serif at size 0.
                font = new Font(fontMap.getString("name"), fontMap.getInt("size"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public LabelModel() {
        super();
        text = "";
        textColor = Color.BLACK;
        font = new Font();
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public Font getFont() {
        return font;
    }
}
