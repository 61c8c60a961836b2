/*
 * Click handler for a bandwidth dialog option: it stores 0 in the activity's wirelessMode, shows
 * the bandwidth_value0 label in bandwidthText and closes the dialog.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

import com.belralio.app.android.R;

class BandwidthValue0ClickListener implements View.OnClickListener {

    final ConfigWifi2Activity activity;

    final Dialog dialog;

    BandwidthValue0ClickListener(ConfigWifi2Activity owner, Dialog dialog) {
        this.activity = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.wirelessMode = 0;
        activity.bandwidthText.setText(activity.getString(R.string.bandwidth_value0));
        dialog.dismiss();
    }
}
