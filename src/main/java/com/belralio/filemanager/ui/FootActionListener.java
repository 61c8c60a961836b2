/*
 * Handles the footer buttons that FileListFragment2 shows in Pick mode, acting on the fragment's
 * selected paths. With nothing selected, any button only shows a toast. Download builds one URL
 * per selected path from currentPath when the preference allows it. Move and copy first check the
 * selection for duplicate names; on a clash they show the fragment's repeat-name dialog instead of
 * opening SelecteActivity. Delete asks for confirmation through deleteFiles.
 */
package com.belralio.filemanager.ui;

import android.view.View;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.filemanager.activity.SelecteActivity;
import com.belralio.filemanager.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

class FootActionListener implements View.OnClickListener {
    final FileListFragment2 fragment;

    FootActionListener(FileListFragment2 fileListFragment2) {
        this.fragment = fileListFragment2;
    }

    @Override
    public void onClick(View v) {
        // The empty-selection check comes before the switch, so no action runs with zero paths.
        if (fragment.getSelectedPaths().size() < 1)
        {
            Toast.makeText(fragment.getActivity(), R.string.not_selelct, Toast.LENGTH_SHORT).show();
        } else {
            switch (v.getId()) {
                case R.id.foot_operation_download:
                    if (AppPreferences.getInstance().isAdShown()) {
                        List<String> names = fragment.getSelectedPaths();
                        List<String> urls = new ArrayList<String>();
                        for(String s:names)
                        {
                            urls.add(fragment.currentPath + s);
                        }
                        org.d.a.o.a(urls);
                        // The toast shows the URL count, so three selected files give "3" followed
                        // by the download note.
                        StringBuffer sb=new StringBuffer()
                                .append(urls.size())
                                .append(fragment.getString(R.string.download_file_note));
                        Toast.makeText(fragment.getActivity(), sb.toString(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(fragment.getActivity(), R.string.not_support_download, Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.foot_operation_move:
                    // When hasDuplicateNames reports a clash among the selected paths, the
                    // repeat-name dialog is shown with the operation tag and SelecteActivity is
                    // not started.
                    if (FileUtils.hasDuplicateNames(fragment.getSelectedPaths()))
                        fragment.showNameRepeatDialog("mv");
                    else {
                        // SelecteActivity receives the selection, the root path and the tag "mv"
                        // or "cp", the same tags the per-row copy and move use.
                        SelecteActivity.start(fragment.getActivity(), fragment.getSelectedPaths(),
                                fragment.service.getRootPath(), "mv");
                    }
                    break;
                case R.id.foot_operation_copy:
                    if (FileUtils.hasDuplicateNames(fragment.getSelectedPaths()))
                        fragment.showNameRepeatDialog("cp");
                    else {
                        SelecteActivity.start(fragment.getActivity(), fragment.getSelectedPaths(),
                                fragment.service.getRootPath(), "cp");
                    }
                    break;
                case R.id.foot_operation_delete:
                    fragment.deleteFiles(fragment.getSelectedPaths());
                    break;
            }
        }
    }
}
