/*
 * Shows the popup restriction passed in the starting intent. It fills the title and the message
 * from the restriction and sets up the action and cancel buttons from its button models. A button
 * whose title text is empty is hidden. Closing the popup pairs restriction.hide, which lets
 * RestrictionManager show a restriction again, with finish.
 */
package io.melsavel.sdk.ui.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.melsavel.sdk.R;

public class PopupRestrictionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_restriction);


        Intent startingIntent = getIntent();
        // The extra is the PopupRestriction that PopupRestriction.show put into the intent under
        // this same key.
        final PopupRestriction restriction =
                (PopupRestriction) startingIntent.getSerializableExtra("io.melsavel.sdk.intent.popup");
        TextView titleLabel = (TextView) this.findViewById(R.id.io_melsavel_popup_titleTextView);
        titleLabel.setText(restriction.getTitle().getText());
        TextView messageLabel = (TextView) this.findViewById(R.id.io_melsavel_popup_messageTextView);
        messageLabel.setText(restriction.getMessage().getText());
        final Button actionButton = (Button) this.findViewById(R.id.io_melsavel_popup_actionButton);
        if (!restriction.getActionButton().getTitle().getText().isEmpty()) {
            actionButton.setText(restriction.getActionButton().getTitle().getText());
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //without a target the button just closes the popup
                    if (restriction.getActionButton().getTarget().isEmpty()) {
                        restriction.hide();
                        PopupRestrictionActivity.this.finish();
                        return;
                    }

                    // On success triggerAction clears the displayed flag but does not finish this
                    // activity, so the popup stays behind the opened target; if no app handles the
                    // target, nothing changes.
                    restriction.getActionButton().triggerAction(restriction);
                }
            });
        } else actionButton.setVisibility(View.GONE); //hide the button

        Button cancelButton = (Button) this.findViewById(R.id.io_melsavel_popup_cancelButton);
        if (!restriction.getCancelButton().getTitle().getText().isEmpty()) {
            cancelButton.setText(restriction.getCancelButton().getTitle().getText());
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel always closes the popup, whatever the cancel button's target is.
                    restriction.hide();
                    PopupRestrictionActivity.this.finish();
                }
            });
        } else cancelButton.setVisibility(View.GONE);

    }

}
