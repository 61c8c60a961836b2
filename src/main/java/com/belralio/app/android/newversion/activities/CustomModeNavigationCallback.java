/*
 * Receives a router version check result before the custom mode screen opens. A true flag shows
 * the low-version toast and opens nothing. Otherwise CustomModeActivity starts with the terminal
 * MAC under the "mac" extra and request code 1, so its result returns to the mode activity's
 * onActivityResult.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class CustomModeNavigationCallback implements UpdateResultListener {
    final ChoseModeActivity activity;

    CustomModeNavigationCallback(ChoseModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean show) {
        if (show) {
            AppUtils.showToastMessage(activity, false,
                activity.getString(R.string.low_version));
        } else {
            Intent intent = new Intent(activity, CustomModeActivity.class);
            intent.putExtra("mac", activity.terminalMac);
            activity.startActivityForResult(intent, 1);
        }
    }
}
