package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InterceptSaveCallback implements ResultCallback {
    final InterceptActivity activity;
    InterceptSaveCallback(InterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object response) {
        // Success shows the add-ok message before re-sending selectedUrls with false. A reply that
        // is not JSON, or lacks an integer error, prints the trace and shows the add-fail message.
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject((String) response);
                if (jsonObject.getInt("error") == 0) {
                    AppUtils.showAddOk(activity.context);
                    activity.sendUrlList(activity.selectedUrls, false);
                } else {
                    AppUtils.showAddFail(activity.context);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showAddFail(activity.context);
            }
        } else {
            AppUtils.showAddFail(activity.context);
        }
    }
}
