/*
 * Handles the second option in the bandwidth picker dialog. It stores 1 in the activity's channel
 * field, overriding the value ApInfoCallback loaded, then shows the bandwidth_value1 label and
 * closes the dialog.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.view.View;

import com.belralio.app.android.R;

class BandwidthFixedClickListener implements View.OnClickListener {
    final ConfigWifi25GActivity activity;
    final Dialog dialog;

    BandwidthFixedClickListener(ConfigWifi25GActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.channel = 1;
        activity.bandwidthText
                .setText(activity.getString(R.string.bandwidth_value1));
        dialog.dismiss();
    }
}
