/*
 * Turns single-file move events into toasts on the fragment reached through parent.owner.fragment.
 * The list is reloaded only after the call that takes just a file and shows the success text.
 */
package com.belralio.filemanager.ui;

import android.util.Log;

import com.belralio.app.android.R;

import org.d.a.h_2;

class MoveCallback implements org.d.a.g.z {

    final MoveConfirmListener parent;

    MoveCallback(MoveConfirmListener l) {
        parent = l;
    }

    @Override
    public void a(h_2 file) {
        // Appends the file's q() value to the success text, then reloads the list.
        parent.owner.fragment.showToast(parent.owner.fragment.getString(R.string.download_move_succeed) + file.q());
        parent.owner.fragment.reloadList();
    }

    @Override
    public void b(h_2 file) {
        // No toast is shown for a null file.
        if (file != null) {
            parent.owner.fragment.showToast(parent.owner.fragment.getString(R.string.download_moving) + file.o());
        }
    }

    @Override
    public void a(h_2 file, org.d.a.g.z.b error) {
        // The failure toast and the error log both name the file by its o() value. The list is not
        // reloaded here.
        parent.owner.fragment.showToast(parent.owner.fragment.getString(R.string.download_move) + file.o()
            + parent.owner.fragment.getString(R.string.download_failed));
        Log.e("wlf", "出错回调，移动" + file.o() + "失败");
    }

}
