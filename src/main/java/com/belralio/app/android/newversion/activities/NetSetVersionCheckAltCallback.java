/*
 * Version-check listener for the wireless settings entry: a legacy result shows the low_version
 * message, otherwise it opens the wireless settings.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class NetSetVersionCheckAltCallback implements UpdateResultListener {
    final NetSetActivity activity;

    NetSetVersionCheckAltCallback(NetSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isLegacy) {
        if (isLegacy) {
            // Passes activity.context where NetSetVersionCheckCallback passes the activity itself;
            // both only supply a context for the message.
            AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.low_version));
        } else {
            activity.openWirelessSettings();
        }
    }
}
