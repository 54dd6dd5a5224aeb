/*
 * Describes one restriction screen as a background container, a title, a message and two buttons,
 * each built from a nested JSON object. fromMap reads the type string and returns a
 * PopupRestriction for "popup", a ViewRestriction for "view", and a base instance otherwise, whose
 * show only logs a warning. Subclasses override show, while hide only clears
 * RestrictionManager.restrictionDisplayed. Every model starts as a default from the no-argument
 * constructor, so a missing or malformed section leaves that default in place rather than null.
 */
package io.melsavel.sdk.ui;

import io.melsavel.sdk.core.logger.Logger;
import io.melsavel.sdk.ui.models.ButtonModel;
import io.melsavel.sdk.ui.models.LabelModel;
import io.melsavel.sdk.ui.models.ViewModel;
import io.melsavel.sdk.ui.popup.PopupRestriction;
import io.melsavel.sdk.ui.view.ViewRestriction;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UIRestriction implements Serializable {

    private ViewModel container;

    private LabelModel title;

    private LabelModel message;

    private ButtonModel actionButton;

    private ButtonModel cancelButton;

    protected UIRestrictionType type = UIRestrictionType.UNKNOWN;

    /**
     * Runs the no-argument constructor first, so each section that is absent from dataMap or fails
     * to parse keeps its default model. The sections are read independently, so one bad section
     * does not stop the rest.
     */
    public UIRestriction(JSONObject dataMap) {
        this();

        if (dataMap.has("background")) {
            try {
                JSONObject map = dataMap.getJSONObject("background");
                container = new ViewModel(map);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (dataMap.has("title")) {
            try {
                JSONObject map = dataMap.getJSONObject("title");
                title = new LabelModel(map);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (dataMap.has("message")) {
            try {
                JSONObject map = dataMap.getJSONObject("message");
                message = new LabelModel(map);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (dataMap.has("action_button")) {
            try {
                JSONObject map = dataMap.getJSONObject("action_button");
                actionButton = new ButtonModel(map);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (dataMap.has("cancel_button")) {
            try {
                JSONObject map = dataMap.getJSONObject("cancel_button");
                cancelButton = new ButtonModel(map);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public UIRestriction() {
        container = new ViewModel();
        title = new LabelModel();
        message = new LabelModel();
        actionButton = new ButtonModel();
        cancelButton = new ButtonModel();
    }

    public static UIRestriction fromMap(JSONObject dataMap) {
        if (!dataMap.has("type"))
            return new UIRestriction();

        try {
            // A type that is not a JSON string raises ClassCastException, which is caught below
            // and yields a base instance.
            String type = (String) dataMap.get("type");
            if (type.equals("popup")) {
                return new PopupRestriction(dataMap);
            } else if (type.equals("view")) {
                return new ViewRestriction(dataMap);
            } else return new UIRestriction();
        }
        catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        return new UIRestriction();
    }

    public void show() {
        Logger.warn("Unknown restriction template. Nothing to display");
    }

    /**
     * Only clears the shared flag so that RestrictionManager.show may display again; closing any
     * screen is left to the caller, as PopupRestrictionActivity does with finish.
     */
    public void hide() {
        RestrictionManager.restrictionDisplayed = false;
    }

    public ViewModel getContainer() {
        return container;
    }

    public LabelModel getMessage() {
        return message;
    }

    public ButtonModel getActionButton() {
        return actionButton;
    }

    public ButtonModel getCancelButton() {
        return cancelButton;
    }

    public LabelModel getTitle() {
        return title;
    }
}
