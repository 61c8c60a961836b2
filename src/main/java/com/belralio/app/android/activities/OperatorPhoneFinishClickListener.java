/*
 * Closes OperatorPhoneActivity when the view it is attached to is clicked, with nothing saved or
 * set first.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * 完成
 */
class OperatorPhoneFinishClickListener implements View.OnClickListener {
    final OperatorPhoneActivity activity;

    OperatorPhoneFinishClickListener(OperatorPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
