/*
 * Builds the notification screen's device list from the terminals reply. It parses the JSON into
 * the activity's response, sorts the terminals, and installs a new DeviceAdapter3 whose checkboxes
 * follow the push toggle.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.adapter.DeviceAdapter3;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.services.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;

class NotificationTerminalsCallback implements ResultCallback {
    final ConfigNotificationActivity activity;

    NotificationTerminalsCallback(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCodeArg, Object resultObject) {
        // The string is parsed whatever the result code, and the result replaces any earlier
        // response on the activity.
        activity.response = JSONObject.parseObject((String) resultObject, MainResponse.class);
        if (activity.response != null && activity.response.getTerminals() != null) {
            Collections.sort(activity.response.getTerminals());
        }
        if (activity.response != null) {
            activity.deviceAdapter = new DeviceAdapter3(activity, activity.response.getTerminals(), activity.service);
        } else {
            // A null response still gets an adapter over an empty list, so deviceAdapter is set on
            // every path through this method.
            activity.deviceAdapter = new DeviceAdapter3(activity, new ArrayList<>(), activity.service);
        }
        // Checkbox visibility comes from pushToggle, so the new list matches the current push
        // state that NotificationPushSwitchListener keeps up to date.
        activity.deviceAdapter.setCheckboxVisible(activity.pushToggle.isChecked());
        activity.deviceList.setAdapter(activity.deviceAdapter);
    }
}
