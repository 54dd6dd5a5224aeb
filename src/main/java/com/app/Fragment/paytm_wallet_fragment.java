/*
 * Runs a withdrawal screen: an amount is posted with the stored user id on a background thread,
 * and the JSON reply picks which dialog shows. The history button swaps history_fragment into the
 * content frame and puts this screen on the back stack. PostTask uses the client and user id
 * prepared in onCreateView, so a task runs only after the view exists.
 */
package com.app.Fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.app.balloonpopper.dialogs.MyAlertDialog;
import com.app.moneyplantwithgame.R;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdrawal request: posts the user id and the amount in rupees; the server applies How_to_earn's
 * rules. History shows history_fragment in the content frame.
 */
public class paytm_wallet_fragment extends Fragment {
    EditText amount;
    OkHttpClient client;
    /**
     * Read once when the view is created. A login that changes the stored id is seen only when the
     * view is created again.
     */
    String userid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paytm_wallet_fragment, container, false);
        amount = (EditText) view.findViewById(R.id.amount);
        userid = getActivity().getSharedPreferences("userdata", Context.MODE_PRIVATE).getString("id", "");
        client = new OkHttpClient();
        view.findViewById(R.id.withdraw_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused. Any other text, numeric or not, is posted as
                // typed.
                if (amount.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please enter an amount", Toast.LENGTH_SHORT).show();
                } else {
                    new PostTask().execute(amount.getText().toString());
                }
            }
        });
        view.findViewById(R.id.history_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of addToBackStack, Back leaves the history and shows this screen again.
                getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, history_fragment.newInstance())
                        .addToBackStack(null)
                        .commit();
            }
        });
        return view;
    }

    /**
     * Posts user id and amount; returns the reply body, or null on any exception.
     */
    public class PostTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                RequestBody formBody = new FormEncodingBuilder()
                        .add("userid", userid)
                        .add("amount", params[0])
                        .build();
                Request request = new Request.Builder()
                        .url(getResources().getString(R.string.withdraw))
                        .post(formBody)
                        .build();
                // Runs synchronously on the worker thread. A non-2xx reply still returns its body,
                // which then fails JSON parsing and leaves the default message.
                return client.newCall(request).execute().body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dropped when the user has left the screen before the reply arrived.
            if (!isAdded()) return;
            // Kept when the task returned null, or when the reply is not JSON or lacks a key.
            String message = "please,check internet connection!";
            if (result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing "status" throws JSONException and ends in the default-message
                    // dialog.
                    if (json.getString("status").equals("ok")) {
                        // On success this dialog replaces the failure dialog, and the return skips
                        // the failure dialog below.
                        new MyAlertDialogFragment().show(getFragmentManager(), "success");
                        return;
                    }
                    message = json.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Shows the server's message, or the connection hint when there was no parsable reply.
            MyAlertDialog.newInstance("Withdraw", message).show(getFragmentManager(), "withdraw");
        }
    }
}
