/*
 * ResultCallback that ignores every status and reply, for requests whose answer needs no handling.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;

class EmptyResultCallback implements ResultCallback {
    final WeiXinSetActivity activity;

    EmptyResultCallback(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
    }
}
