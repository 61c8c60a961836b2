/*
 * Click handler for a dialog button that only forwards the press to the supplied
 * StartStopListener's onStop, so the listener decides what cancelling does.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.utils.StartStopListener;

class CancelClickListener implements View.OnClickListener {
    final WeiXinSetActivity activity;
    final StartStopListener listener;

    CancelClickListener(WeiXinSetActivity activity, StartStopListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onStop();
    }
}
