/*
 * Handles the reply to an update on the intercept screen. On success it shows no message of its
 * own and instead chains into another sendUrlList call; any failure shows add-fail.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InterceptUpdateCallback implements ResultCallback {
    final InterceptActivity activity;
    InterceptUpdateCallback(InterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object response) {
        // On code 0 and error 0, selectedUrls is sent again with false. A JSONException
        // prints its trace and shows the add-fail message.
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject((String) response);
                if (jsonObject.getInt("error") == 0) {
                    // False is passed here, whereas InterceptConfirmListener passes true for its
                    // list.
                    activity.sendUrlList(activity.selectedUrls, false);
                } else {
                    AppUtils.showAddFail(activity.context);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showAddFail(activity.context);
            }
        } else {
            // A non-zero status shows add-fail without reading the response.
            AppUtils.showAddFail(activity.context);
        }
    }
}
