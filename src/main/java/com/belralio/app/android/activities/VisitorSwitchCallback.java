/*
 * After the router answers a guest Wi-Fi switch request, hides the loading view and reloads device
 * info, whatever the result code.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VisitorSwitchCallback implements ResultCallback {
    final VisitorSwitchClickListener parent;

    VisitorSwitchCallback(VisitorSwitchClickListener p) {
        parent = p;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        AppUtils.dismissLoading();
        parent.activity.loadDeviceInfo();
    }
}
