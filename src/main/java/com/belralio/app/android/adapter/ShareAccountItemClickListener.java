/*
 * Opens the delete dialog for the account name the holder's row displays, read at click time
 * rather than when the listener was created.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class ShareAccountItemClickListener implements View.OnClickListener {
    final ShareAccountAdapter adapter;
    final ShareAccountAdapter.ShareAccountViewHolder holder;

    ShareAccountItemClickListener(ShareAccountAdapter adapter, ShareAccountAdapter.ShareAccountViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteDialog(holder.name.getText().toString());

    }
}
