/*
 * Switch handler for the visitor screen. It shows the loading view and sends the toggle's current
 * state to the router as the guest Wi-Fi setting for the activity's device.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

class VisitorSwitchClickListener implements View.OnClickListener {
    final VisitorModeActivity activity;

    VisitorSwitchClickListener(VisitorModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showLoadingView(activity);
        LogUtil.d("ender", "the switch is " + activity.restrictToggle.isChecked());
        // The checked state is read when the user taps. VisitorSwitchCallback reloads device info
        // when the router replies.
        RouterProtocol.getInstance().setWifiVap(activity.deviceId, activity.service, activity.restrictToggle.isChecked(), new VisitorSwitchCallback(this));
    }
}
