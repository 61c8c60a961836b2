/*
 * Callback passed with the push token sent by RegisterPushTask; it does nothing with the result.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class PushRegisterCallback implements ResultCallback {
    final RegisterPushTask task;

    PushRegisterCallback(RegisterPushTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int cmdId, Object result) {

    }
}
