/*
 * Sends a context snapshot to the API and applies the server's reply. reportContext builds a new
 * Context and passes it to ApiManager.shared, with this object as the callback. A success response
 * goes to RestrictionManager.process and may ask for a fonts post or an app icon upload, while a
 * failure makes RestrictionManager restore its config.
 */
package io.melsavel.sdk.analytics.context;

import io.melsavel.sdk.core.api.ApiManager;
import io.melsavel.sdk.core.api.callback.ReportContextCallback;
import io.melsavel.sdk.core.logger.Logger;
import io.melsavel.sdk.ui.RestrictionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ContextManager implements ReportContextCallback {

    // Set static shared instance of context manager
    public static ContextManager shared = new ContextManager();

    public void reportContext() {
        Context context = new Context();
        ApiManager.shared.logContext(context, this);
    }

    @Override
    public void onSucceededReportContext(JSONObject response) {
        // Restrictions are applied first, before either upload flag is read.
        RestrictionManager.process(response);

        // Check for fonts update
        if(response.has("needs_available_fonts")) {
            try {
                int fontsNeedUpdate = response.getInt("needs_available_fonts");
                if(fontsNeedUpdate == 1) {
                    ApiManager.shared.postFonts(ApiManager.shared);
                }
            } catch (JSONException e) {
                Logger.error("Unable to read fonts flag " + e.getLocalizedMessage());
            }
        }

        // Check for app icon update
        if(response.has("needs_app_icon")) {
            try {
                int iconNeedsUpdate = response.getInt("needs_app_icon");
                if(iconNeedsUpdate == 1) {
                    ApiManager.shared.uploadAppIcon(ApiManager.shared);
                }
            } catch (JSONException e) {
                Logger.error("Unable to read icon flag " + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onFailedReportContext() {
        RestrictionManager.restoreConfig();
    }
}
