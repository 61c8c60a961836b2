/*
 * Click listener that closes morePopup and then calls resetAndScan(true) on ConfigWanActivity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ReconnectClickListener implements View.OnClickListener {

    final ConfigWanActivity activity;

    ReconnectClickListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.morePopup.dismiss();
        activity.resetAndScan(true);
    }
}
