/*
 * Handles the add-share-user reply.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ShareAccountResultCallback implements ResultCallback {

    final ShareAccountClickListener owner;

    ShareAccountResultCallback(ShareAccountClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        // The response must be a Short; resultCode is not read. The dialog closes in both
        // branches.
        short result = (Short) response;

        owner.activity.dialog.cancel();
        // Zero confirms and reloads the account list. Any other value opens a notice dialog for
        // the phone.
        if (result == 0) {

            AppUtils.showAddOk(owner.activity.context);

            owner.activity.reloadAccounts();
        } else {
            owner.activity.showNoticeDialog(owner.activity.registeredPhone);
        }
    }

}
