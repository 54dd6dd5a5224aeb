/*
 * Result hooks for an icon upload: the parsed JSON reply, or a bare failure.
 */
package io.melsavel.sdk.core.api.callback;

import org.json.JSONObject;

public interface UploadAppIconCallback {
    void onSucceededUpload(JSONObject jsonObject);
    void onFailedUpload();
}
