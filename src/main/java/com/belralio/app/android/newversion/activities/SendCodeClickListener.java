/*
 * Requests a verification code for the phone field once the network is available and the
 * activity's email and password checks pass, showing a loading view first. In retrieve-password
 * mode it sends command 2 with SendCodeResultCallback; otherwise it sends query 1 with
 * ValidCodeResultCallback.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class SendCodeClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    SendCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.net_work_failed));
        } else {
            String mobile = activity.phoneInput.getText().toString();
            // Short-circuit evaluation skips validatePassword when validateEmail fails. No request
            // is sent unless both pass.
            if (activity.validateEmail() && activity.validatePassword()) {
                AppUtils.showLoadingView(activity);
                if (activity.retrievePassword) {
                    activity.sendCommand((byte) 2, mobile, new SendCodeResultCallback(this));
                } else {
                    activity.sendQuery((byte) 1, mobile, new ValidCodeResultCallback(this));
                }
            }
        }
    }
}
