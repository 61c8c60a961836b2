/*
 * Reverts the new-device toggle when saving it fails. A non-zero result code, a reply that parses
 * to null or a non-zero error field each flip the toggle to the opposite of its current state.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;

class NotificationPushSaveCallback implements ResultCallback {
    final ConfigNotificationActivity activity;

    NotificationPushSaveCallback(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCodeArg, Object resultObject) {
        if (resultCodeArg == 0) {
            String responseContent = (String) resultObject;
            DataEntitiy response = JSONObject.parseObject(
                    responseContent, DataEntitiy.class);
            if (response != null) {
                // Only error 0 keeps the user's change. For example, error 1 with the toggle
                // checked leaves it unchecked.
                if (response.getError() != 0) {
                    activity.setNewDeviceToggle(!activity.newDeviceToggle
                            .isChecked());
                }
            } else {
                activity.setNewDeviceToggle(!activity.newDeviceToggle.isChecked());
            }
        } else {
            activity.setNewDeviceToggle(!activity.newDeviceToggle.isChecked());
        }
    }
}
