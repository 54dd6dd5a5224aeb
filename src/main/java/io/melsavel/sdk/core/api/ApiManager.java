/*
 * Starts the SDK's network calls and builds their endpoint addresses. Each request method creates
 * a new AsyncTask and executes it at once, so results arrive later through the supplied callback
 * rather than as return values. Endpoint URLs are rebuilt from baseURL on each call, so a changed
 * system property affects later requests. The class also implements the icon and fonts callbacks
 * itself, logging failures and doing nothing on success.
 */
package io.melsavel.sdk.core.api;

import io.melsavel.sdk.analytics.context.Context;
import io.melsavel.sdk.core.api.callback.PostFontsCallback;
import io.melsavel.sdk.core.api.callback.ReportContextCallback;
import io.melsavel.sdk.core.api.callback.UploadAppIconCallback;
import io.melsavel.sdk.core.api.rest.ApiPostFonts;
import io.melsavel.sdk.core.api.rest.ApiReportContext;
import io.melsavel.sdk.core.api.rest.ApiUploadAppIcon;
import io.melsavel.sdk.core.logger.Logger;

import org.json.JSONObject;

public class ApiManager implements UploadAppIconCallback, PostFontsCallback {

    public static ApiManager shared = new ApiManager();

    /**
     * A fresh task per call is needed because an AsyncTask instance can be executed only once.
     */
    public void logContext(Context context, ReportContextCallback callback) {
        ApiReportContext api = new ApiReportContext(callback);
        api.execute(context);
    }

    public void uploadAppIcon(UploadAppIconCallback callback) {
        ApiUploadAppIcon api = new ApiUploadAppIcon(callback);
        api.execute();
    }

    public void postFonts(PostFontsCallback callback) {
        ApiPostFonts api = new ApiPostFonts(callback);
        api.execute();
    }

    /**
     * The API's base address: the system property "melsavel.api" when set, else the service's own.
     */
    public static String baseURL() {
        return System.getProperty("melsavel.api", "https://api.sdk-service.example/api/");
    }

    public static String fontsURL() {
        // Plain concatenation assumes the base ends with a slash; a property value without one
        // would fuse the last base segment with the endpoint path.
        return baseURL() + "apps/fonts";
    }

    public static String logDeviceURL() {
        return baseURL() + "devices/log";
    }

    public static String uploadIconURL() {
        return baseURL() + "apps/icons";
    }

    @Override
    public void onSucceededUpload(JSONObject jsonObject) {

    }

    @Override
    public void onFailedUpload() {
        Logger.error("Failed to upload icon");
    }

    @Override
    public void onSucceededPost(JSONObject jsonObject) {

    }

    @Override
    public void onFailedPost() {
        Logger.error("Failed to post fonts");
    }
}
