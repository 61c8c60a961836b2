/*
 * Click handler for a dialog's confirm button that calls the StartStopListener's onStart. Paired
 * with CancelClickListener, it lets one listener receive confirm as onStart and cancel as onStop.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.utils.StartStopListener;

class ConfirmClickListener implements View.OnClickListener {
    final WeiXinSetActivity activity;
    final StartStopListener listener;

    ConfirmClickListener(WeiXinSetActivity activity, StartStopListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onStart();
    }
}
