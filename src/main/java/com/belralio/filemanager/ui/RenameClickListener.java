/*
 * Opens a rename dialog for a DownloadFragment's selection when the selection yields exactly one
 * path. onClick collects h() of each non-null selected entry and finds the entry behind the single
 * path. It then builds a dialog with a name field prefilled from that entry's o() and a checkbox.
 * RenameConfirmListener receives the field, the one-element path list and the checkbox. Selections
 * yielding zero or several paths get a toast instead.
 */
package com.belralio.filemanager.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belralio.app.android.R;

import java.util.ArrayList;
import java.util.List;

import org.d.a.h_2;

class RenameClickListener implements View.OnClickListener {

    final DownloadFragment fragment;
    /**
     * Raw list whose elements are cast to h_2 and read at click time.
     */
    final List selectedFiles;

    RenameClickListener(DownloadFragment downloadFragment, List selectFileList) {
        fragment = downloadFragment;
        selectedFiles = selectFileList;
    }

    @Override
    public void onClick(View v) {
        final List<String> ldpList = new ArrayList<String>();
        for (h_2 h : (List<h_2>) selectedFiles) {
            if (h == null) {
                continue;
            }
            String ldp = h.h();
            // An empty h() on any non-null entry ends the click with no dialog and no toast.
            if (TextUtils.isEmpty(ldp)) {
                return;
            }

            ldpList.add(ldp);
        }
        // Only a single path proceeds. For example, two selected files fall through to the toast
        // in the else branch.
        if (ldpList.size() == 1) {
        	h_2 file = null;
            // Looks up the entry whose h() equals the kept path, so its o() can prefill the name
            // field.
            for (h_2 h : (List<h_2>) selectedFiles) {
                if (h != null && ldpList.get(0).equals(h.h())) {
                    file = h;
                    break;
                }
            }
            // Without a matching entry, a download_can_not_rename toast is shown instead of the
            // dialog.
            if (file == null) {
            	fragment.showToast(fragment.getString(R.string.download_can_not_rename));
                return;
            }
            String name = file.o();
            EditText etName = new EditText(fragment.getActivity());
            etName.setText(name);
            etName.setFocusable(true);
            CheckBox cbName = new CheckBox(fragment.getActivity());
            // Checked by default. Its state is passed on to the rename call as a boolean flag.
            cbName.setChecked(true);
            cbName.setText(fragment.getString(R.string.download_rename_included_suffix));
            cbName.setTextColor(Color.WHITE);
            LinearLayout layout = new LinearLayout(fragment.getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(etName, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.addView(cbName, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(fragment.getString(R.string.download_confirm_rename_info)).setView(layout)
                .setNegativeButton(fragment.getString(R.string.download_dialog_btn_cancel), null);
            builder.setPositiveButton(fragment.getString(R.string.download_dialog_btn_confirm),
                new RenameConfirmListener(this, etName, ldpList, cbName));
            builder.show();
        } else {
            fragment.showToast(fragment.getString(R.string.download_rename_failed_note));
        }
    }

}
