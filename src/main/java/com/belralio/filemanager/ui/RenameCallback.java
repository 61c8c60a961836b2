/*
 * Handles the result of a rename started by RenameConfirmListener. It shows toasts on the
 * DownloadFragment held by the RenameClickListener behind that listener.
 */
package com.belralio.filemanager.ui;

import android.util.Log;

import com.belralio.app.android.R;

import org.d.a.h_2;

class RenameCallback implements org.d.a.g.ah {

    final RenameConfirmListener parent;

    RenameCallback(RenameConfirmListener l) {
        parent = l;
    }

    @Override
    public void a(h_2 file) {
    }

    @Override
    public void b(h_2 file) {
        // Shows the success toast, then calls reloadList so the listing is rebuilt.
        parent.parent.fragment.showToast(parent.parent.fragment.getString(R.string.download_rename_succeed));
        parent.parent.fragment.reloadList();
    }

    @Override
    public void a(h_2 file, org.d.a.g.ah.c error) {
        // On failure, shows a toast and writes an error log. The list is not reloaded.
        parent.parent.fragment.showToast(parent.parent.fragment.getString(R.string.download_rename_failed));
        Log.e("wlf", "出错回调，重命名失败");
    }
}
