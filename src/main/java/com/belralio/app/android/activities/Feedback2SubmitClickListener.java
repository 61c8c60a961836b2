/*
 * Submit button of Feedback2Activity; the click is passed straight to the activity's submit
 * method.
 */
package com.belralio.app.android.activities;

import android.view.View;

class Feedback2SubmitClickListener implements View.OnClickListener {
    final Feedback2Activity activity;

    Feedback2SubmitClickListener(Feedback2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
