/*
 * Version-check listener for the port settings entry: a legacy result shows the low_version
 * message and stops, and only a non-legacy result opens the port settings screen.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class NetSetVersionCheckCallback implements UpdateResultListener {
    final NetSetActivity activity;

    NetSetVersionCheckCallback(NetSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isLegacy) {
        if (isLegacy) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.low_version));
        } else {
            activity.openPortSettings();
        }
    }
}
