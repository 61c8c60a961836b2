/*
 * Submit button of FeedbackActivity. It sends the text through the activity's MainService, with a
 * Feedback2SubmitCallback that handles the reply.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

/**
 * Sends the typed feedback; whitespace-only text is refused.
 */
class FeedbackSubmitClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.feedbackInput.getText().toString();
        // The blank check uses a trimmed copy, but the untrimmed text is what gets sent.
        if (text.trim().length() == 0) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.input_suggest));
        } else if (activity.service != null) {
            AppUtils.showLoadingView(activity);
            activity.service.sendFeedback(1, text, new Feedback2SubmitCallback(activity));
        }
    }
}
