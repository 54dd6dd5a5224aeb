/*
 * Uploads the host app's icon as a PNG, together with four app identifier fields, in one
 * multipart/form-data POST to the icon endpoint. doInBackground first checks for a callback and a
 * network connection, then turns the icon drawable into a bitmap. It then writes the multipart
 * body by hand and parses a 200 reply as JSON. onPostExecute reports success or failure through
 * the process flag. The icon is loaded before any connection is opened, so a missing icon costs no
 * request.
 */
package io.melsavel.sdk.core.api.rest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.core.api.ApiManager;
import io.melsavel.sdk.core.api.callback.UploadAppIconCallback;
import io.melsavel.sdk.core.api.utils.ReachabilityMonitor;
import io.melsavel.sdk.core.logger.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ApiUploadAppIcon extends AsyncTask<Void, Void, JSONObject> {

    /**
     * Must not occur anywhere in the part contents, since the body is split into parts at each
     * occurrence of this marker.
     */
    private static final String BOUNDARY = "---------------------------14737809831466499882746641449";

    private UploadAppIconCallback callback;
    private boolean process = false;

    public ApiUploadAppIcon(UploadAppIconCallback callback) {
        this.callback = callback;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        if (this.callback == null) {
            Logger.error("Missed api callback class");
            return null;
        }

        if (!ReachabilityMonitor.isOnline()) {
            Logger.warn("Unable to reach Internet");
            return null;
        }

        // Depends on Melsavel.appContext being set before the task runs.
        Drawable result = Melsavel.appContext.getPackageManager().getApplicationIcon(Melsavel.appContext.getApplicationInfo());

        Bitmap bm;
        // A BitmapDrawable already holds pixels, so its bitmap is reused directly; any other
        // drawable type is rendered into a new ARGB bitmap.
        if (result instanceof BitmapDrawable) {
            bm = ((BitmapDrawable) result).getBitmap();
        } else {
            // The new bitmap takes the drawable's intrinsic size. createBitmap throws when either
            // dimension is zero or less, as it is for drawables with no intrinsic size.
            bm = Bitmap.createBitmap(result.getIntrinsicWidth(), result.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            // Render the non-bitmap drawable into the new bitmap
            Canvas canvas = new Canvas(bm);
            // Bounds matching the canvas make the drawable fill the whole bitmap when drawn.
            result.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            result.draw(canvas);
        }

        // Covers a BitmapDrawable with no bitmap; the other branch always yields a bitmap or
        // throws.
        if (bm == null) {
            Logger.warn("Unable to load app icon");
            return null;
        }

        try {

            io.melsavel.sdk.analytics.context.Context context = new io.melsavel.sdk.analytics.context.Context();

            URL url = new URL(ApiManager.uploadIconURL());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            // Each part opens with "--" plus the boundary, and the body ends with "--" plus the
            // boundary plus "--".
            connection.setRequestProperty(
                    "Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

            // writeBytes keeps only the low byte of each char, so field values are sent correctly
            // only when they are ASCII.
            DataOutputStream request = new DataOutputStream(
                    connection.getOutputStream());

            // Each text part is a delimiter line, a Content-Disposition header naming the field, a
            // blank line, the value, then CRLF.
            request.writeBytes(
                    "--" + BOUNDARY + "\r\n");

            request.writeBytes(
                    "Content-Disposition: form-data; name=\"" + "developer_key" + "\"" + "\r\n" + "\r\n");
            request.writeBytes(context.developerKey + "\r\n");

            request.writeBytes(
                    "--" + BOUNDARY + "\r\n");

            request.writeBytes(
                    "Content-Disposition: form-data; name=\"" + "os" + "\"" + "\r\n" + "\r\n");
            request.writeBytes(context.os + "\r\n");

            request.writeBytes(
                    "--" + BOUNDARY + "\r\n");

            request.writeBytes(
                    "Content-Disposition: form-data; name=\"" + "app_bundle_id" + "\"" + "\r\n" + "\r\n");
            request.writeBytes(context.appBundleId + "\r\n");

            request.writeBytes(
                    "--" + BOUNDARY + "\r\n");

            request.writeBytes(
                    "Content-Disposition: form-data; name=\"" + "app_version" + "\"" + "\r\n" + "\r\n");
            request.writeBytes(context.appVersion + "\r\n");

            request.writeBytes(
                    "--" + BOUNDARY + "\r\n");

            // The file part adds a filename and a Content-Type header before the blank line that
            // starts the raw PNG bytes.
            request.writeBytes(
                    "Content-Disposition: form-data; name=\"" + "icon" + "\"; " + "filename=\"icon.png" + "\"" + "\r\n");
            request.writeBytes("Content-Type: image/png" + "\r\n" + "\r\n");

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 is ignored.
            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
            request.write(stream.toByteArray());
            // This CRLF ends the image data and comes before the closing delimiter line that
            // follows; it is not part of the PNG.
            request.writeBytes("\r\n");

            request.writeBytes(
                    "--" + BOUNDARY + "--" + "\r\n");
            // The body must be complete and closed before getResponseCode, which sends the request
            // and waits for the reply.
            request.flush();
            request.close();

            StringBuilder response = new StringBuilder();

            if (connection.getResponseCode() == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));

                String line;
                while((line = in.readLine()) != null) {
                    response.append(line).append("\n");
                }

                in.close();

                try {
                    JSONObject json = new JSONObject(response.toString());
                    // Success is recorded only after a 200 reply parses as a JSON object.
                    process = true;
                    return json;
                } catch (Throwable t) {
                    Logger.error("The data could not be read because it is not in the correct format.");
                    return null;
                }

            } else {
                Logger.error(connection.getResponseMessage());
                return null;
            }

        } catch (IOException e) {
            // An I/O failure while connecting, writing the body or reading the reply returns null
            // silently and ends in onFailedUpload.
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (callback == null) {
            return;
        }
        if (!process) {
            callback.onFailedUpload();
        } else {
            callback.onSucceededUpload(result);
        }
    }

}
