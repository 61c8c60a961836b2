/*
 * Acts on the single FileInfo stored as the clicked button's tag. Copy and move open
 * SelecteActivity with a one-path array and the service's current root. Delete and rename go to
 * the fragment's dialogs, and download builds one gateway URL for a file.
 */
package com.belralio.filemanager.ui;

import android.view.View;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.filemanager.activity.SelecteActivity;
import com.belralio.filemanager.protocol.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The action bar of one row of the folder list. Each button's tag is the row's FileInfo.
 */
class ItemOperationClickListener implements View.OnClickListener {
    final AllFileFragment owner;

    ItemOperationClickListener(AllFileFragment allFileFragment) {
        owner = allFileFragment;
    }

    @Override
    public void onClick(View view) {
        // The cast requires every button wired to this listener to carry a FileInfo tag; any other
        // tag throws ClassCastException.
        FileInfo info = (FileInfo) view.getTag();
        switch (view.getId()) {
            case R.id.operation_copy:
                SelecteActivity.start(owner.getActivity(), new String[]{info.filePath},
                        owner.service.getRootPath(), "cp");
                return;
            case R.id.operation_move:
                SelecteActivity.start(owner.getActivity(), new String[]{info.filePath},
                        owner.service.getRootPath(), "mv");
                return;
            case R.id.operation_delete:
                owner.showDeleteDialog(info);
                return;
            case R.id.operation_rename:
                owner.showRenameDialog(info);
                return;
            case R.id.operation_download:
                if (!AppPreferences.getInstance().isAdShown()) {
                    Toast.makeText(owner.getActivity(), R.string.not_support_download, Toast.LENGTH_SHORT).show();
                } else if (!info.isDir) {
                    List<String> urlList = new ArrayList<String>();
                    urlList.add("http://" + RouterProtocol.getInstance().getGatewayIp() + info.filePath);
                    org.d.a.o.a(urlList);
                    // Always shows 1 before the note text, as the list holds one URL.
                    Toast.makeText(owner.getActivity(),
                            urlList.size() + owner.getString(R.string.download_file_note),
                            Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                return;
        }
    }
}
