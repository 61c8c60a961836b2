package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class StudyFlagStringCallback implements StringCallback {
    final StudyFlagResultCallback p;

    StudyFlagStringCallback(StudyFlagResultCallback p){
        this.p = p;
    }

    @Override
    public void onMessage(String message) {
        // enableFlag is read when the reply arrives, so it must not change while the request is
        // pending.
        p.activity.studyTimeAdapter.getTimeAt(p.position).setEnable(p.activity.enableFlag);
    }

    @Override
    public void onMessageWithCode(String message, int code) {
        // Code -1 is reported as a network error; every other code is reported as a setting
        // failure.
        if (code == -1) {
            AppUtils.showNetError(p.activity.context);
        } else {
            AppUtils.showSetFail(p.activity.context);
        }
    }
}
