/*
 * Receives a router version check result before switching to mode 2, the value ModeSwitchCallback
 * pairs with the custom icon. A true flag only shows the low-version toast; otherwise
 * switchMode(2) is called.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class LowVersionCheckCallback implements UpdateResultListener {
    final ChoseModeActivity activity;

    LowVersionCheckCallback(ChoseModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean show) {
        if (show) {
            AppUtils.showToastMessage(activity, false,
                activity.getString(R.string.low_version));
        } else {
            activity.switchMode(2);
        }
    }
}
