package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Reply to the plain feedback: on success the form closes with a thank-you.
 */
class FeedbackSubmitCallback implements ResultCallback {
    final FeedbackActivity activity;

    FeedbackSubmitCallback(FeedbackActivity activity) {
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
