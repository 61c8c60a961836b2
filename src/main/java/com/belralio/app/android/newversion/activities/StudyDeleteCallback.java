package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;

/**
 * Removes the row only after the router confirms deletion. position is the index at request time,
 * so the list must not change meanwhile.
 */
class StudyDeleteCallback implements ResultCallback {
    final StudyModeActivity activity;
    final int position;

    StudyDeleteCallback(StudyModeActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(int error, Object data) {
        if (error == 0) {
            String response = (String) data;
            IoosResponse resp = JSON.parseObject(response, IoosResponse.class);
            if (resp != null && resp.getError() == 0) {
                activity.studyTimeAdapter.getTimes().remove(position);
                activity.studyTimeAdapter.notifyDataSetChanged();
            }
        }
    }
}
