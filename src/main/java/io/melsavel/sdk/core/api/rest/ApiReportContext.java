/*
 * Sends one device and app context report to the device-log endpoint as a JSON object of seventeen
 * fields. The context to send is the first argument passed to execute, which ApiManager.logContext
 * supplies. With no argument, reading params[0] throws. doInBackground performs the request off
 * the main thread and returns the parsed reply or null. onPostExecute then calls
 * onSucceededReportContext only when process was set, otherwise onFailedReportContext, or nothing
 * when the callback is null.
 */
package io.melsavel.sdk.core.api.rest;

import android.os.AsyncTask;

import io.melsavel.sdk.core.api.ApiManager;
import io.melsavel.sdk.core.api.callback.ReportContextCallback;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ApiReportContext extends AsyncTask<io.melsavel.sdk.analytics.context.Context, Void, JSONObject> {

    private ReportContextCallback callback;
    /**
     * Success flag handed from the worker thread to onPostExecute; true only after a 200 reply
     * parses as a JSON object.
     */
    private boolean process = false;

    public ApiReportContext(ReportContextCallback callback) {
        this.callback = callback;
    }

    @Override
    protected JSONObject doInBackground(io.melsavel.sdk.analytics.context.Context... params) {
        if (this.callback == null) {
            Logger.error("Missed api callback class");
            return null;
        }

        // Offline is reported to the callback as failure, with a warning and no request attempted.
        if (!ReachabilityMonitor.isOnline()) {
            Logger.warn("Unable to reach Internet");
            return null;
        }

        try {
            URL url = new URL(ApiManager.logDeviceURL());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.connect();

            // Only the first context is used and any further arguments to execute are ignored. A
            // null context fails with a NullPointerException on the first field read, which the
            // IOException handler does not catch.
            io.melsavel.sdk.analytics.context.Context context = params[0];
            JSONObject data = new JSONObject();
            // With org.json, putting a null value removes the key, so null context fields are
            // missing from the posted object rather than sent as JSON null.
            try {
                data.put("developer_key", context.developerKey);
                data.put("device_id", context.deviceId);
                data.put("device_model", context.deviceModel);
                data.put("os", context.os);
                data.put("os_version", context.osVersion);
                data.put("system_time", context.systemTime);
                data.put("system_date", context.systemDate);
                data.put("timezone", context.timezone);
                data.put("country", context.country);
                data.put("language", context.language);
                data.put("app_name", context.appName);
                data.put("app_bundle_id", context.appBundleId);
                data.put("app_version", context.appVersion);
                data.put("app_build_version", context.appBuildVersion);
                data.put("idfv", context.idfv);
                data.put("idfa", context.idfa);
                data.put("sdk_version", context.sdkVersion);
            } catch (JSONException e) {
                // A JSONException ends the task before the body is written, and the callback then
                // receives onFailedReportContext.
                Logger.error("The data could not be read because it is not in the correct format.");
                return null;
            }

            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(data.toString());
            writer.close();

            os.close();

            StringBuilder result = new StringBuilder();

            // Any status other than 200, including other success codes, is logged with its message
            // and treated as failure.
            if (connection.getResponseCode() == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));

                String line;
                while ((line = in.readLine()) != null) {
                    result.append(line).append("\n");
                }

                in.close();

                try {
                    // A reply that is empty, or is a JSON array rather than an object, fails to
                    // parse here and counts as failure.
                    JSONObject response = new JSONObject(result.toString());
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
            // I/O errors return null silently; the callback still receives onFailedReportContext.
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (callback == null) {
            return;
        }
        if (!process) {
            callback.onFailedReportContext();
        } else {
            callback.onSucceededReportContext(result);
        }
    }

}
