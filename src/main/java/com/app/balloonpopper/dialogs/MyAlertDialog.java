/*
 * Builds a non-cancelable alert dialog with a title, a message and one OK button. newInstance
 * stores both strings in the fragment's argument Bundle, and onCreateDialog reads them back under
 * the same keys, so they survive fragment recreation.
 */
package com.app.balloonpopper.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class MyAlertDialog extends DialogFragment {

    public static MyAlertDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(MESSAGE_KEY, message);
        MyAlertDialog fragment = new MyAlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String TITLE_KEY = "title_key";
    private static final String MESSAGE_KEY = "message_key";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();
        // A fragment created without arguments fails here, because the title and message exist
        // only in the arguments.
        if (args == null)
            throw new AssertionError();

        String title = args.getString(TITLE_KEY);
        String message = args.getString(MESSAGE_KEY);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);

        // A null listener means OK just closes the dialog. It is the only way to close it, since
        // the dialog is not cancelable.
        builder.setPositiveButton(android.R.string.ok, null);

        return builder.create();
    }
}
