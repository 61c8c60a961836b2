package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;

/**
 * Removes the row only after the router confirms deletion. The row at position is captured at
 * request time, so the list may change meanwhile.
 */
class StudyDeleteCallback implements ResultCallback {
    final StudyModeActivity activity;
    final int position;
    final Object item;

    StudyDeleteCallback(StudyModeActivity activity, int position){
        this.activity = activity;
        this.position = position;
        this.item = activity.studyTimeAdapter.getTimes().get(position);
    }

    @Override
    public void onResult(int error, Object data) {
        if (error == 0) {
            String response = (String) data;
            IoosResponse resp = JSON.parseObject(response, IoosResponse.class);
            if (resp != null && resp.getError() == 0) {
                activity.studyTimeAdapter.getTimes().remove(item);
                activity.studyTimeAdapter.notifyDataSetChanged();
            }
        }
    }
}
