/*
 * Result hooks for a context report: the parsed JSON reply, or a bare failure.
 */
package io.melsavel.sdk.core.api.callback;

import org.json.JSONObject;

public interface ReportContextCallback {
    void onSucceededReportContext(JSONObject jsonObject);
    void onFailedReportContext();
}
