/*
 * Reply handler for the command that ImageSelectCallback sends when open is false; it only hides
 * the loading view and ignores the code and data.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class IconRemoveCallback implements ResultCallback {
    final ImageSelectCallback owner;

    IconRemoveCallback(ImageSelectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
    }
}
