/*
 * Reports a batch move started from MoveConfirmListener as toasts on the fragment reached through
 * parent.owner.fragment. Each toast is built from string resources and list sizes.
 */
package com.belralio.filemanager.ui;

import com.belralio.app.android.R;

import java.util.List;

import org.d.a.h_2;

class BatchMoveCallback implements org.d.a.g.ad {

    final MoveConfirmListener parent;

    BatchMoveCallback(MoveConfirmListener moveConfirmListener) {
        parent = moveConfirmListener;
    }

    @Override
    public void a(List<h_2> fileList) {
        // Shows the download_need_move text followed by the number of entries in fileList.
        parent.owner.fragment.showToast(parent.owner.fragment.getString(R.string.download_need_move) + fileList.size());
    }

    @Override
    public void a(List<h_2> fileList, List<h_2> finishedList, List<h_2> failedList,
        h_2 currentFile) {
        // The toast is skipped when currentFile is null, but the list is reloaded on every call
        // regardless.
        if (currentFile != null) {
            // The done count is finished plus failed. With 10 files, 3 finished and 1 failed, the
            // toast shows 4 done, 1 failed and 10 in total.
            parent.owner.fragment
                .showToast(parent.owner.fragment.getString(R.string.download_moving) + currentFile.o()
                    + parent.owner.fragment.getString(R.string.download_progress) + (finishedList.size() + failedList.size())
                    + parent.owner.fragment.getString(R.string.download_failed2) + failedList.size()
                    + parent.owner.fragment.getString(R.string.download_skip_and_total_delete_division) + fileList.size());
        }
        parent.owner.fragment.reloadList();
    }

    @Override
    public void a(List<h_2> fileList, List<h_2> finishedList) {
        // Failures are derived as total minus finished, so 10 files with 8 finished shows 8 and 2.
        parent.owner.fragment.showToast(parent.owner.fragment.getString(R.string.download_move_finish) + (finishedList.size())
            + parent.owner.fragment.getString(R.string.download_failed3) + (fileList.size() - finishedList.size()));

    }

}
