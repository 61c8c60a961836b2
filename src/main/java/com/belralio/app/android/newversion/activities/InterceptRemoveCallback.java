/*
 * Handles the reply to a delete request on the intercept screen. Loading is dismissed first; then
 * status 0 with error 0 shows delete-ok and calls syncBlacklist, and any other outcome shows
 * delete-fail.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InterceptRemoveCallback implements ResultCallback {
    final InterceptActivity activity;
    InterceptRemoveCallback(InterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object response) {
        AppUtils.dismissLoading();
        if (code == 0) {
            try {
                JSONObject jsonModel = new JSONObject(
                        (String) response);
                if (jsonModel.getInt("error") == 0) {
                    AppUtils.showDelOk(activity.context);
                    // Only success triggers syncBlacklist; failures leave the screen's data
                    // untouched.
                    activity.syncBlacklist();
                } else {
                    AppUtils.showDelFail(activity.context);
                }
            } catch (JSONException e) {
                // A reply that is not JSON, or that lacks a numeric error field, prints its stack
                // trace and counts as a failure.
                e.printStackTrace();
                AppUtils.showDelFail(activity.context);
            }
        } else {
            AppUtils.showDelFail(activity.context);
        }
    }
}
