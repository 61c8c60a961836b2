/*
 * Receives the setAppQueue reply and hides the loading view. AppUtils.handleResponse then
 * interprets the status and raw body, and LimitErrorCallback shows the result to the user.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class LimitUpdateCallback implements ResultCallback {
    final LimitItemCallback parent;
    
    LimitUpdateCallback(LimitItemCallback parent)
    {
        this.parent=parent;
    }
    
    @Override
    public void onResult(int isSuccess, Object result) {
        AppUtils.dismissLoading();
        AppUtils.handleResponse(isSuccess, (String) result,
                new LimitErrorCallback(this));
    }
}
