/*
 * Reads the selection from the fragment on each click and routes it by button id. Copy and move
 * open SelecteActivity with the selected paths, the service's current root and the word cp or mv.
 * Delete goes to a confirmation dialog, and download turns each path into a URL on the router's
 * gateway and hands the list on.
 */
package com.belralio.filemanager.ui;

import android.view.View;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.filemanager.activity.SelecteActivity;
import com.belralio.filemanager.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Footer buttons of the folder list in Pick mode: copy, move, delete or download the selection.
 */
class FooterOperationClickListener implements View.OnClickListener {
    final AllFileFragment owner;

    FooterOperationClickListener(AllFileFragment allFileFragment) {
        owner = allFileFragment;
    }

    @Override
    public void onClick(View view) {
        // No button acts on an empty selection; a toast is shown instead.
        if (owner.getSelectedPaths().size() < 1) {
            Toast.makeText(owner.getActivity(), R.string.not_selelct, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.foot_operation_copy:
                // When hasDuplicateNames reports a clash, the name-repeat dialog gets the same
                // operation word and the activity is not started.
                if (FileUtils.hasDuplicateNames(owner.getSelectedPaths())) {
                    owner.showNameRepeatDialog("cp");
                    return;
                }
                SelecteActivity.start(owner.getActivity(), owner.getSelectedPaths(),
                        owner.service.getRootPath(), "cp");
                return;
            case R.id.foot_operation_move:
                if (FileUtils.hasDuplicateNames(owner.getSelectedPaths())) {
                    owner.showNameRepeatDialog("mv");
                    return;
                }
                SelecteActivity.start(owner.getActivity(), owner.getSelectedPaths(),
                        owner.service.getRootPath(), "mv");
                return;
            case R.id.foot_operation_delete:
                owner.showDeleteMultipleDialog(owner.getSelectedPaths());
                return;
            case R.id.foot_operation_download:
                // Downloading works only when isAdShown returns true; otherwise a not-supported
                // toast is shown.
                if (AppPreferences.getInstance().isAdShown()) {
                    List<String> urlList = new ArrayList<String>();
                    for (String filePath : owner.getSelectedPaths()) {
                        urlList.add("http://" + RouterProtocol.getInstance().getGatewayIp() + filePath);
                    }
                    org.d.a.o.a(urlList);
                    // The count goes before the note text, so three paths show 3 followed by the
                    // download_file_note string.
                    Toast.makeText(owner.getActivity(),
                            urlList.size() + owner.getString(R.string.download_file_note),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(owner.getActivity(), R.string.not_support_download, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                return;
        }
    }
}
