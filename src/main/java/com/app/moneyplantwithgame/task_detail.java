/*
 * Shows the task name from the intent, and a complete button that starts PostTask. PostTask posts
 * the stored user id and the intent's number from a background thread. On the main thread an "ok"
 * reply starts the task list and finishes this screen; any other result shows a toast.
 */
package com.app.moneyplantwithgame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One impression task, opened from the active row of the task list with its name under "task_no"
 * and its number under "number". Completing it posts both to the server; after "ok" the task list
 * opens again, otherwise the server's message shows.
 */
public class task_detail extends AppCompatActivity {
    OkHttpClient client;
    SharedPreferences sh;
    /**
     * userid comes from the preferences and number from the intent, both read once in onCreate and
     * posted unchanged.
     */
    String userid, number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_detail);
        sh = getSharedPreferences("userdata", MODE_PRIVATE);
        userid = sh.getString("id", "");
        // Read as a String extra. The form posts it as given.
        number = getIntent().getStringExtra("number");
        client = new OkHttpClient();

        ((TextView) findViewById(R.id.task_name)).setText(getIntent().getStringExtra("task_no"));
        Button complete = (Button) findViewById(R.id.complete_button);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No arguments are passed: the task reads the fields. Each tap starts one more
                // task and one more post.
                new PostTask().execute();
            }
        });
    }

    public class PostTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("userid", userid)
                        .add("number", number)
                        .build();
                Request request = new Request.Builder()
                        .url(getResources().getString(R.string.task_update))
                        .post(requestBody)
                        .build();
                // Runs synchronously on the worker thread. A non-2xx body still returns and then
                // fails JSON parsing.
                return client.newCall(request).execute().body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Shown when the task returned null, or the reply is not JSON or lacks a key.
            String message = "please,check internet connection!";
            if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing "status" throws JSONException, so the default text is shown.
                    if (jsonObject.getString("status").equals("ok")) {
                        // The task list opens before this screen finishes, so going Back from it
                        // does not return here.
                        startActivity(new Intent(task_detail.this, task.class));
                        finish();
                        return;
                    }
                    message = jsonObject.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Application context, so the toast does not depend on this activity.
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
