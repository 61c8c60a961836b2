/*
 * Click listener that finishes Feedback2Activity without sending the form.
 */
package com.belralio.app.android.activities;

import android.view.View;

class Feedback2FinishClickListener implements View.OnClickListener {
    final Feedback2Activity activity;

    Feedback2FinishClickListener(Feedback2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
