/*
 * Reports switch outcomes only for enable requests. Success shows the set-ok message and reloads
 * the switch state, and failure shows the set-fail message. When disabling, both success and
 * failure pass silently.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class WeiXinSwitchResultCallback implements StringCallback {
    final WeiXinSwitchCallback parent;

    WeiXinSwitchResultCallback(WeiXinSwitchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onMessage(String s) {
        if (parent.enabled) {
            AppUtils.showSetOk(parent.activity.context);
            parent.activity.loadSwitchState();
        }
    }

    @Override
    public void onMessageWithCode(String s, int code) {
        if (parent.enabled) {
            AppUtils.showSetFail(parent.activity);
        }
    }
}
