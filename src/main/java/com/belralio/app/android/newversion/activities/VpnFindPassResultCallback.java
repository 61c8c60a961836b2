/*
 * Final step of the password reset chain. A plain message shows the success toast and closes the
 * screen, while a message with an error code shows the failure toast and leaves the screen open.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class VpnFindPassResultCallback implements StringCallback {
    final VpnFindPassVerifyCallback parent;

    VpnFindPassResultCallback(VpnFindPassVerifyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onMessage(String message) {
        // The activity is reached through the verify callback and the response handler that
        // created it.
        AppUtils.showToast(parent.parent.activity, parent.parent.activity.getString(R.string.vpn_find_success));
        parent.parent.activity.finish();
    }

    @Override
    public void onMessageWithCode(String message, int errorCode) {
        AppUtils.showToast(parent.parent.activity, parent.parent.activity.getString(R.string.vpn_find_fail));
    }
}
