/*
 * Handles the share-account request result for ShareAccountActivity.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ShareAccountCallback implements ResultCallback {

    final ShareAccountActivity activity;

    ShareAccountCallback(ShareAccountActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        AppUtils.dismissLoading();
        // The confirm button is re-enabled and recolored on every outcome, so the user can retry
        // after a failure.
        activity.confirmButton.setEnabled(true);
        activity.confirmButton.setTextColor(
                activity.getResources().getColorStateList(R.drawable.btn_font_selector));
        // Code 0 shows success and closes the input dialog. Code 3 shows a checksum toast and 4 an
        // account-exists toast. Other codes only re-enable the button.
        if (resultCode == 0) {
            activity.showSuccessDialog();
            activity.dialog.cancel();
        } else if (resultCode == 3) {
            AppUtils.showToastMessage(activity, false,
                    activity.getResources().getString(R.string.invalid_check_sum));
        } else if (resultCode == 4) {
            AppUtils.showToastMessage(activity, false,
                    activity.getResources().getString(R.string.account_already_exsit));
        }
    }

}
