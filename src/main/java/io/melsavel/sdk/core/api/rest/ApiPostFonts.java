/*
 * Posts a fixed list of three font names, with app identifiers, as one JSON object to the fonts
 * endpoint. doInBackground does the network work off the main thread and returns the parsed reply
 * or null. onPostExecute then runs on the main thread and picks the callback method from the
 * process field. Every early return ends in onFailedPost, except a missing callback, which ends
 * with no call at all.
 */
package io.melsavel.sdk.core.api.rest;

import android.os.AsyncTask;

import io.melsavel.sdk.core.api.ApiManager;
import io.melsavel.sdk.core.api.callback.PostFontsCallback;
import io.melsavel.sdk.core.api.utils.ReachabilityMonitor;
import io.melsavel.sdk.core.logger.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiPostFonts extends AsyncTask<Void, Void, JSONObject> {

    private PostFontsCallback callback;
    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask makes values set in
     * doInBackground visible there.
     */
    private boolean process = false;

    public ApiPostFonts(PostFontsCallback callback) {
        this.callback = callback;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        // Checked here as well as in onPostExecute, so no request is sent when nobody would
        // receive the result.
        if (this.callback == null) {
            Logger.error("Missed api callback class");
            return null;
        }

        if (!ReachabilityMonitor.isOnline()) {
            Logger.warn("Unable to reach Internet");
            return null;
        }

        try {
            URL url = new URL(ApiManager.fontsURL());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            // Request headers and method must be set before connect; the JSON body is built and
            // written only afterwards.
            connection.connect();

            JSONArray fonts = new JSONArray();
            fonts.put("Normal");
            fonts.put("Serif");
            fonts.put("Monospace");

            io.melsavel.sdk.analytics.context.Context context = new io.melsavel.sdk.analytics.context.Context();
            JSONObject data = new JSONObject();

            // A JSONException here ends the task before the body is written, and the callback then
            // gets onFailedPost.
            try {
                data.put("developer_key", context.developerKey);
                data.put("app_bundle_id", context.appBundleId);
                data.put("app_version", context.appVersion);
                data.put("os", context.os);
                data.put("fonts", fonts);
                Logger.print("Posting: "+fonts.toString());
            } catch (JSONException e) {
                Logger.error("The data could not be read because it is not in the correct format.");
                return null;
            }

            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(data.toString());
            writer.close();

            os.close();

            StringBuilder result = new StringBuilder();

            // Only exactly 200 counts as success; other 2xx codes such as 201 also take the
            // failure path.
            if (connection.getResponseCode() == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));

                String line;
                while ((line = in.readLine()) != null) {
                    // Re-adding a newline after each line keeps the text parseable, since JSON
                    // treats it as whitespace.
                    result.append(line).append("\n");
                }

                in.close();

                try {
                    JSONObject response = new JSONObject(result.toString());
                    // Set only after parsing succeeds, so a 200 reply whose body is not a JSON
                    // object still reports failure.
                    process = true;
                    return response;
                } catch (Throwable t) {
                    Logger.error("The data could not be read because it is not in the correct format.");
                    return null;
                }

            } else {
                Logger.error(connection.getResponseMessage());
                return null;
            }

        } catch (IOException e) {
            // I/O errors, including failure to connect, return null without logging and end in
            // onFailedPost.
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (callback == null) {
            return;
        }
        // process is true only on the single path that returns a parsed reply, so it decides
        // success here.
        if (!process) {
            callback.onFailedPost();
        } else {
            callback.onSucceededPost(result);
        }
    }

}
