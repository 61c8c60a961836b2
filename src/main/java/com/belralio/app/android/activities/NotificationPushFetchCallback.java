/*
 * Sets the new-device toggle from the push setting in the reply. On result code 0 it reads the
 * integer new_push from the JSON and turns the toggle on for any non-zero value; for example, 2
 * turns it on.
 */
package com.belralio.app.android.activities;

import org.json.JSONException;
import org.json.JSONObject;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class NotificationPushFetchCallback implements ResultCallback {
    final ConfigNotificationActivity activity;

    NotificationPushFetchCallback(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCodeArg, Object resultObject) {
        AppUtils.dismissLoading();
        if (resultCodeArg == 0) {
            String responseContent = (String) resultObject;
            int new_push;
            try {
                JSONObject resultJson = new JSONObject(responseContent);
                // A missing key or bad JSON throws JSONException, and the toggle is then turned
                // off, as it is for any non-zero result code.
                new_push = resultJson.getInt("new_push");
                if (new_push == 0) {
                    activity.setNewDeviceToggle(false);
                } else {
                    activity.setNewDeviceToggle(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.setNewDeviceToggle(false);
            }
        } else {
            activity.setNewDeviceToggle(false);
        }
    }
}
