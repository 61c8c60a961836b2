/*
 * Handles a RouterSetActivity request result. After loading is dismissed, a 0 code with data true
 * records the ad as shown and enables the controls; any other outcome calls applyIconDrawables.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RouterSetCallback implements ResultCallback {
    final RouterSetActivity activity;

    RouterSetCallback(RouterSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.dismissLoading();
        if (result == 0) {
            // Null data is treated as false, so a success without data takes the
            // applyIconDrawables branch.
            Boolean ret = (Boolean) (data != null ? data : Boolean.valueOf(false));
            if (ret) {
                AppPreferences.getInstance().setAdShown(true);
                activity.enableControls(true);
            } else {
                activity.applyIconDrawables();
            }
        } else {
            activity.applyIconDrawables();
        }
    }
}
