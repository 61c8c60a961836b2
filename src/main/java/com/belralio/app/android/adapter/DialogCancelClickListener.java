/*
 * Handles the dialog's cancel button by cancelling the dialog the adapter last showed, without
 * removing anything.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final ShareAccountAdapter adapter;
    DialogCancelClickListener(ShareAccountAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.dialog.cancel();
    }
}
