/*
 * Click listener that finishes FeedbackActivity without sending the typed feedback.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FeedbackFinishClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackFinishClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
