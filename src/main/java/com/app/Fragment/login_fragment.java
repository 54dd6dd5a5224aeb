/*
 * Runs a login screen that checks that both fields are filled, then posts them on a background
 * thread through PostTask. On the main thread the JSON reply is parsed. On "ok" the fields are
 * written to the "userdata" preferences and the host activity is restarted with its own intent. On
 * any other outcome a dialog shows the server's message, or a connection hint when there is no
 * usable reply. PostTask reads the client and the password field set up in onCreateView, so the
 * view must exist before a task runs.
 */
package com.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Email and password login. On "ok" the user's fields go into "userdata" under the keys that
 * MainActivity reads, and MainActivity restarts as on logout, now logged in.
 */
public class login_fragment extends Fragment {
    /**
     * Set in onCreateView. The password field is read again when the reply arrives, not only when
     * the task starts.
     */
    EditText email, password;
    OkHttpClient client;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        email = (EditText) view.findViewById(R.id.email);
        password = (EditText) view.findViewById(R.id.password);
        // A new client is made each time the view is created, and every PostTask of this fragment
        // shares it.
        client = new OkHttpClient();
        view.findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is refused. A field holding just spaces passes and is posted as
                // typed.
                if (email.getText().toString().isEmpty() || password.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please enter email and password", Toast.LENGTH_SHORT).show();
                } else {
                    // The order matters: doInBackground takes index 0 as email and index 1 as
                    // password.
                    new PostTask().execute(email.getText().toString(), password.getText().toString());
                }
            }
        });
        return view;
    }

    /**
     * Posts email and password; returns the reply body, or null on any exception.
     */
    public class PostTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                RequestBody formBody = new FormEncodingBuilder()
                        .add("email", params[0])
                        .add("password", params[1])
                        .build();
                Request request = new Request.Builder()
                        .url(getResources().getString(R.string.login))
                        .post(formBody)
                        .build();
                // Runs synchronously on the worker thread and reads the whole body. OkHttp returns
                // a response for any HTTP status, so an error page comes back as text, fails JSON
                // parsing and leaves the default message.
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
                    // getString throws JSONException when "status" is missing, which skips to the
                    // catch and shows the default message.
                    if (json.getString("status").equals("ok")) {
                        SharedPreferences.Editor editor = getActivity()
                                .getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
                        editor.putString("email", json.getString("email"));
                        // Unlike the other keys, the password comes from the field rather than
                        // from the reply.
                        editor.putString("password", password.getText().toString());
                        editor.putString("username", json.getString("username"));
                        editor.putString("mobile_no", json.getString("mobile_no"));
                        editor.putString("id", json.getString("id"));
                        // commit writes synchronously, so the restarted activity already finds the
                        // stored id and user fields.
                        editor.commit();
                        // The intent is taken before finish so that the same activity can be
                        // started again.
                        Intent intent = getActivity().getIntent();
                        getActivity().finish();
                        startActivity(intent);
                        return;
                    }
                    // A reply that is not "ok" and has no "message" throws here, and the default
                    // text stays.
                    message = json.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            MyAlertDialog.newInstance("Login failed", message).show(getFragmentManager(), "login");
        }
    }
}
