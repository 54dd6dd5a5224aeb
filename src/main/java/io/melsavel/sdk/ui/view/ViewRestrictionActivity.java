/*
 * Displays a restriction passed in by ViewRestriction.show. It reads the restriction from the
 * intent, then styles the container, title, message and two buttons from its data. Any button
 * whose title text is empty is hidden and gets no listener. The cancel button always hides the
 * restriction and closes the screen. The action button does so only when it has no target, and it
 * triggers the restriction's action in every case.
 */
package io.melsavel.sdk.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.melsavel.sdk.R;
import io.melsavel.sdk.ui.utils.blur.BlurredLinearLayout;

public class ViewRestrictionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(android.R.style.Theme_NoTitleBar);
        setContentView(R.layout.activity_view_restriction);
        // The key must match the one used in ViewRestriction.show.
        final ViewRestriction restriction = (ViewRestriction) getIntent().getSerializableExtra("io.melsavel.sdk.intent.view");

        BlurredLinearLayout ll = (BlurredLinearLayout) findViewById(R.id.io_melsavel_view_container);
        ll.setBackgroundColor(restriction.getContainer().getBackgroundColor());
        ll.setAlpha(restriction.getContainer().getAlpha());
        // When blurred, the configured color and alpha are replaced with a transparent background
        // at full opacity, so the blurred screenshot drawn by the layout shows through. Enabling
        // blur schedules that capture.
        if (restriction.getContainer().isBlurred()){
            ll.setBackgroundColor(this.getResources().getColor(R.color.transparent));
            ll.setAlpha(1);
            ll.setBlurEnabled(true);
        }

        TextView titleView = (TextView) findViewById(R.id.io_melsavel_view_titleTextView);
        titleView.setText(restriction.getTitle().getText());
        titleView.setTextColor(restriction.getTitle().getTextColor());
        titleView.setTypeface(restriction.getTitle().getFont().getTypeface());

        TextView messageView = (TextView) findViewById(R.id.io_melsavel_view_messageTextView);
        messageView.setText(restriction.getMessage().getText());
        messageView.setTextColor(restriction.getMessage().getTextColor());
        messageView.setTypeface(restriction.getMessage().getFont().getTypeface());

        Button actionButton = (Button) findViewById(R.id.io_melsavel_view_actionButton);
        if (!restriction.getActionButton().getTitle().getText().isEmpty()) {
            actionButton.setText(restriction.getActionButton().getTitle().getText());
            actionButton.setTextColor(restriction.getActionButton().getTitle().getTextColor());
            actionButton.setBackgroundColor(restriction.getActionButton().getBackgroundColor());
            actionButton.setTypeface(restriction.getActionButton().getTitle().getFont().getTypeface());
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty target the screen is hidden and finished first. With a target
                    // it stays open.
                    if (restriction.getActionButton().getTarget().isEmpty()) {
                        restriction.hide();
                        finish();
                    }
                    // This runs in both cases, including after finish() above.
                    restriction.getActionButton().triggerAction(restriction);
                }
            });
        }
        else {
            actionButton.setVisibility(View.GONE);
        }

        Button cancelButton = (Button) findViewById(R.id.io_melsavel_view_cancelButton);
        if (!restriction.getCancelButton().getTitle().getText().isEmpty()) {
            cancelButton.setText(restriction.getCancelButton().getTitle().getText());
            cancelButton.setTextColor(restriction.getCancelButton().getTitle().getTextColor());
            cancelButton.setBackgroundColor(restriction.getCancelButton().getBackgroundColor());
            cancelButton.setTypeface(restriction.getCancelButton().getTitle().getFont().getTypeface());
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel always hides the restriction before closing the activity.
                    restriction.hide();
                    finish();
                }
            });

        }
        else {
            cancelButton.setVisibility(View.GONE);
        }
    }
}
