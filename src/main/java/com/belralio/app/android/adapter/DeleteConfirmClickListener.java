/*
 * Handles the confirm button of the delete-share-account dialog by closing the adapter's dialog
 * and then asking the adapter to remove the bound account.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {
    final ShareAccountAdapter adapter;
    final String account;

    DeleteConfirmClickListener(ShareAccountAdapter adapter, String account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.cancel();
        adapter.removeAccount(account);
    }
}
