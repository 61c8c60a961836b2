/*
 * Applies the outcome of an enable request. On success, the item at the stored position gets the
 * activity's current toggleState as its enabled flag. On failure, the error code picks which
 * message is shown.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.entities.Custom_time;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class CustomModeEnableResultCallback implements StringCallback {
    final CustomModeEnableCallback parent;
    CustomModeEnableResultCallback(CustomModeEnableCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onMessage(String content) {
        Custom_time time = parent.activity.modeAdapter.getItemAt(parent.position);
        time.setEnable(parent.activity.toggleState);
    }

    @Override
    public void onMessageWithCode(String message, int errorCode) {
        // Code -1 is shown as a network error; every other code is shown as a generic set failure.
        if (errorCode == -1) {
            AppUtils.showNetError(parent.activity.context);
        } else {
            AppUtils.showSetFail(parent.activity.context);
        }
    }
}
