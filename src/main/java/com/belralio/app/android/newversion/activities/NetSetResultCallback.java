/*
 * Handles a check whose data is a Boolean. When the status is 0 and the value is true, it sets the
 * ad-shown preference and enables clicks on the network settings screen; a false or null value, or
 * any non-zero status, disables the icons instead.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class NetSetResultCallback implements ResultCallback {
    final NetSetActivity activity;

    NetSetResultCallback(NetSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();

        if (status == 0) {
            Boolean isLegacy;
            // Null data counts as false, which avoids unboxing null in the test below.
            if (data == null) {
                isLegacy = false;
            } else {
                isLegacy = (Boolean) data;
            }
            if (isLegacy) {
                AppPreferences.getInstance().setAdShown(true);
                activity.enableClicks(true);
            } else {
                activity.setIconsDisabled();
            }
        } else {
            // A failed request has the same outcome as a false result.
            activity.setIconsDisabled();
        }
    }
}
