package com.belralio.app.android.activities;

import android.app.Activity;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Reply to the feedback of FeedbackActivity or Feedback2Activity: on success the form closes
 * with a thank-you, otherwise it stays open.
 */
class Feedback2SubmitCallback implements ResultCallback {
    final Activity activity;

    Feedback2SubmitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        AppUtils.dismissLoading();
        if (code == 0) {
            AppUtils.showToastMessage(activity, true, activity.getString(R.string.feedback_succeed));
            activity.finish();
        } else {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.feedback_failed));
        }
    }
}
