/*
 * Handles the reply to the study command sent after a switch to mode 1. It closes the loading
 * indicator and parses the reply into the activity's studyModeInfo. It toasts the no-study-time
 * notice when the study time list is null or empty, and the mode-changed notice otherwise. A
 * non-zero code shows nothing, and a parse failure leaves studyModeInfo at its previous value.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.Response.StudyModeResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class StudyModeCallback implements ResultCallback {
    final ModeSwitchCallback owner;

    StudyModeCallback(ModeSwitchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int errorCode, Object result) {
        AppUtils.dismissLoading();
        if (errorCode == 0) {
            try {
                owner.activity.studyModeInfo = JSON.parseObject((String) result,
                        StudyModeResponse.class);
            } catch (Exception e) {
            }
            if (owner.activity.studyModeInfo != null) {
                try {
                    if (owner.activity.studyModeInfo.getStudy_time() == null
                            || owner.activity.studyModeInfo.getStudy_time().size() == 0) {
                        AppUtils.showToastMessage(owner.activity,
                                false,
                                owner.activity
                                        .getString(R.string.no_study_time));
                    } else {
                        AppUtils.showToastMessage(
                                owner.activity.context,
                                false,
                                owner.activity
                                        .getString(R.string.change_mode_success));
                    }
                } catch (Exception e) {
                    AppUtils.showToastMessage(owner.activity.context, false,
                            owner.activity
                                    .getString(R.string.change_mode_success));
                }
            }
        }
    }
}
