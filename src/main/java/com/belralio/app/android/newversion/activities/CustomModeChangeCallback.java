/*
 * Reacts to a mode-change request from CustomModeActivity. Status 0 toasts success, returns an
 * Intent with MODE_HAS_CHANGE set to true and closes the activity. Any other status only toasts
 * failure and leaves the screen open.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class CustomModeChangeCallback implements ResultCallback {
    final CustomModeActivity activity;
    CustomModeChangeCallback(CustomModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        if (status == 0) {
            AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.change_mode_success));
            Intent result = new Intent();
            result.putExtra("MODE_HAS_CHANGE", true);
            // Result code 0 equals Activity.RESULT_CANCELED; the success signal travels in the
            // MODE_HAS_CHANGE extra.
            activity.setResult(0, result);
            activity.finish();
        } else {
            AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.change_mode_fail));
        }
    }
}
