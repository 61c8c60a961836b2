/*
 * Reports a string request's outcome on the activity reached through wrapper.parent. A plain
 * message shows the set-succeeded notice and a message with a code shows the failure notice,
 * whatever the text or code.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class BuyVpnMessageCallback implements StringCallback {
    final AdvertToggleCallback wrapper;

    BuyVpnMessageCallback(AdvertToggleCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onMessage(String s) {
        AppUtils.showSetOk(wrapper.parent.activity);
    }

    @Override
    public void onMessageWithCode(String s, int code) {
        AppUtils.showSetFail(wrapper.parent.activity);
    }
}
