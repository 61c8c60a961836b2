/*
 * Applies the outcome of a study-time enable request: a plain message sets the row's enable flag,
 * and a coded message shows an error toast.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class StudyFlagStringCallback implements StringCallback {
    final StudyFlagResultCallback parent;

    StudyFlagStringCallback(StudyFlagResultCallback parent){
        this.parent = parent;
    }

    @Override
    public void onMessage(String message) {
        parent.activity.studyTimeAdapter.getTimeAt(parent.position).setEnable(parent.activity.enableFlag);
    }

    @Override
    public void onMessageWithCode(String message, int code) {
        // Code -1 gets the network-error toast; any other code gets the set-failed toast.
        if (code == -1) {
            AppUtils.showNetError(parent.activity.context);
        } else {
            AppUtils.showSetFail(parent.activity.context);
        }
    }
}
