/*
 * Shows the outcome at the end of the limit update chain. It reaches the activity context through
 * LimitUpdateCallback, LimitItemCallback and AppAdjustChangeListener, then shows the set-ok notice
 * for a plain message and set-fail for a message that carries a code.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class LimitErrorCallback implements StringCallback {
    final LimitUpdateCallback parent;
    
    LimitErrorCallback(LimitUpdateCallback parent)
    {
        this.parent=parent;
    }
    
    @Override
    public void onMessage(String info) {
        AppUtils.showSetOk(parent.parent.owner.activity.context);
    }

    @Override
    public void onMessageWithCode(String info, int errorCode) {
        AppUtils.showSetFail(parent.parent.owner.activity.context);
    }
}
