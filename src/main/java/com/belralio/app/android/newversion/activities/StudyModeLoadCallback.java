/*
 * Stores the study-mode settings returned by the router in the activity's studyModeInfo after
 * closing the loading indicator; nothing is shown to the user.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.StudyModeResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class StudyModeLoadCallback implements ResultCallback {
    final ChoseModeActivity activity;

    StudyModeLoadCallback(ChoseModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Object result) {
        AppUtils.dismissLoading();
        if (errorCode == 0) {
            // A non-zero code or a parse failure leaves studyModeInfo at its previous value
            // instead of clearing it.
            try {
                activity.studyModeInfo = JSON.parseObject((String) result,
                    StudyModeResponse.class);
            } catch (Exception e) {
            }
            if (activity.studyModeInfo != null) {
            }
        }
    }
}
