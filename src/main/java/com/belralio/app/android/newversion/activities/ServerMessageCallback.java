/*
 * Shows the outcome of a save made through AppAdjustSaveCallback. A plain message shows the set-ok
 * notice and a message with an error code shows set-fail, both using the activity context reached
 * through owner.parent.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class ServerMessageCallback implements StringCallback {
    final AppAdjustSaveCallback owner;
    
    ServerMessageCallback(AppAdjustSaveCallback owner)
    {
        this.owner=owner;
    }
    
    @Override
    public void onMessage(String info) {
        AppUtils.showSetOk(owner.parent.activity.context);
    }

    @Override
    public void onMessageWithCode(String info, int errorCode) {
        AppUtils.showSetFail(owner.parent.activity.context);
    }
}
