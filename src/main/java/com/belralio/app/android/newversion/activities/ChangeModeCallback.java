/*
 * Handles the router's reply to a study-mode change. On success it shows a toast, returns a
 * MODE_HAS_CHANGE result to the caller and closes the activity. On failure it only shows a toast.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ChangeModeCallback implements ResultCallback {
    final StudyModeActivity activity;

    ChangeModeCallback(StudyModeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(int error, Object data) {
        if (error == 0) {
            // An empty study-time list gets the no-study-time toast. If reading the list throws,
            // for example because the response or its list is null, the success toast is shown
            // instead.
            try {
                if (activity.studyModeResponse.getStudy_time().size() == 0) {
                    AppUtils.showToastMessage(activity, false, activity.getString(R.string.no_study_time));
                } else {
                    AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.change_mode_success));
                }
            } catch (Exception e) {
                AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.change_mode_success));
            }
            Intent intent = new Intent();
            intent.putExtra("MODE_HAS_CHANGE", true);
            activity.setResult(0, intent);
            activity.finish();
        } else {
            AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.change_mode_fail));
        }
    }
}
