/*
 * Reply handler for the command that ImageSelectCallback sends when open is true; it only hides
 * the loading view and ignores the code and data.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class IconSaveCallback implements ResultCallback {
    final ImageSelectCallback owner;

    IconSaveCallback(ImageSelectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
    }
}
