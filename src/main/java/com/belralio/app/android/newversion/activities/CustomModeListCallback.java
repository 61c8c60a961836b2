/*
 * Turns a successful schedule-list reply into the list screen. It parses the JSON into
 * CustomModeResponse and builds a TimeSlotAdapter from its lmt entries plus the application's
 * limit models. Item clicks go through CustomTimeItemClickListener, which reaches the activity
 * through this object's parent.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.adapter.TimeSlotAdapter;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.entities.Response.CustomModeResponse;
import com.belralio.app.android.utils.StringCallback;

import java.util.List;

class CustomModeListCallback implements StringCallback {
    final CustomModeLoadCallback parent;
    CustomModeListCallback(CustomModeLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onMessage(String jsonResponse) {
        CustomModeResponse resp = JSON.parseObject(jsonResponse, CustomModeResponse.class);
        // A null parse result leaves the existing adapter in place.
        if (resp != null) {
            List<LimitModel> timeLimits = parent.activity.application.getLimitModels();
            parent.activity.modeAdapter = new TimeSlotAdapter(parent.activity.context, resp.getLmt(),
                    new CustomTimeItemClickListener(this), timeLimits);
            parent.activity.scheduleList.setAdapter(parent.activity.modeAdapter);
        }
    }

    /**
     * Error replies are ignored here, so the list stays as it was.
     */
    @Override
    public void onMessageWithCode(String message, int errorCode) {
        // nothing to do
    }
}
