/*
 * Refuses an empty selection with a toast; otherwise it opens a dialog whose text field starts at
 * the external storage path. The field and this listener are passed to MoveConfirmListener, which
 * is attached to the confirm button.
 */
package com.belralio.filemanager.ui;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.belralio.app.android.R;

import java.util.List;

/**
 * The move button of the download list: asks for the folder of the phone to move the selected
 * downloads to.
 */
class MoveClickListener implements View.OnClickListener {

    final DownloadFragment fragment;
    /**
     * The same list object that DownloadFragment holds, so the check below sees the selection as
     * it is at click time.
     */
    final List selectedFiles;

    MoveClickListener(DownloadFragment downloadFragment, List selectFileList) {
        fragment = downloadFragment;
        selectedFiles = selectFileList;
    }

    @Override
    public void onClick(View v) {
        if (selectedFiles.isEmpty()) {
            fragment.showToast(fragment.getString(R.string.not_selelct));
            return;
        }
        EditText input = new EditText(fragment.getActivity());
        input.setText(Environment.getExternalStorageDirectory().getPath());
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getString(R.string.download_move)).setView(input)
            .setNegativeButton(fragment.getString(R.string.download_dialog_btn_cancel), null);
        builder.setPositiveButton(fragment.getString(R.string.download_dialog_btn_confirm),
            new MoveConfirmListener(this, input));
        builder.show();
    }
}
