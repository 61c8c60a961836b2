/*
 * Parses the study-mode reply, stores it on the activity and binds a new StudyTimeAdapter over its
 * study times; row taps on that adapter go to StudyTimeItemClickListener.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.adapter.StudyTimeAdapter;
import com.belralio.app.android.entities.Response.StudyModeResponse;
import com.belralio.app.android.services.ResultCallback;

class StudyModeResponseCallback implements ResultCallback {
    final StudyModeActivity activity;

    StudyModeResponseCallback(StudyModeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(int error, Object data) {
        if (error == 0) {
            String response = (String) data;
            activity.studyModeResponse = JSON.parseObject(response, StudyModeResponse.class);
            // A failed request changes nothing. A null parse result still replaces
            // studyModeResponse with null but keeps the old adapter.
            if (activity.studyModeResponse != null) {
                activity.studyTimeAdapter = new StudyTimeAdapter(activity.context, activity.studyModeResponse.getStudy_time(), new StudyTimeItemClickListener(this));
                activity.swipeListView.setAdapter(activity.studyTimeAdapter);
            }
        }
    }
}
