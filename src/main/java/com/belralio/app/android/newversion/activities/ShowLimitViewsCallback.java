/*
 * On a 0 result, after dismissing loading, shows limitTimeLayout and shows appTimeInfo only if
 * limitTimeToggle is checked, hiding it with GONE otherwise; non-zero results change nothing but
 * the loading view.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ShowLimitViewsCallback implements ResultCallback {
    final ShowAppActivity activity;

    ShowLimitViewsCallback(ShowAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.dismissLoading();

        if (result == 0) {
            activity.limitTimeLayout.setVisibility(View.VISIBLE);
            if (activity.limitTimeToggle.isChecked()) {
                activity.appTimeInfo.setVisibility(View.VISIBLE);
            } else {
                activity.appTimeInfo.setVisibility(View.GONE);
            }
        }
    }
}
