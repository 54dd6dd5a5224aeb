/*
 * Builds a success alert with a tick icon, an empty message and OK and Cancel buttons inside a
 * DialogFragment, so the fragment manager recreates the dialog after configuration changes.
 */
package com.app.Fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.app.moneyplantwithgame.R;

public class MyAlertDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both buttons only close the dialog, since AlertDialog dismisses itself after a button
        // listener returns.
        return new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.tick)
               .setTitle("Success!")
               .setMessage("")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }
                )
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }
                )
                .create();
    }
}
