package com.belralio.filemanager.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;
import com.belralio.filemanager.util.IntentHelper;

/**
 * Row click of the folder list. In View mode the tag is the row's FileInfo: a folder is opened and
 * a file is opened over HTTP. In Pick mode the tag is the row's CheckBox, whose tag is the
 * FileInfo, and the click selects or deselects the row.
 */
class ItemSelectClickListener2 implements View.OnClickListener {
    final AllFileFragment owner;

    ItemSelectClickListener2(AllFileFragment allFileFragment) {
        owner = allFileFragment;
    }

    @Override
    public void onClick(View view) {
        if (view == null || view.getTag() == null) {
            return;
        }
        if (MainService.getViewMode().equals(MainService.ViewMode.View)) {
            FileInfo fileInfo = (FileInfo) view.getTag();
            if (fileInfo.isDir) {
                owner.currentPath = FileUtils.toPlayablePath(fileInfo.filePath);
                AppUtils.showLoadingView(owner.getActivity());
                owner.service.listDirWith(owner.currentPath, "", 1, 2147483646, owner.listCallback);
            } else if (AppPreferences.getInstance().isAdShown()) {
                IntentHelper.openFileByType(owner.getActivity(),
                        "http://" + RouterProtocol.getInstance().getGatewayIp() + fileInfo.filePath);
            } else {
                Toast.makeText(owner.getActivity(), R.string.not_support_open, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        CheckBox checkBox = (CheckBox) view.getTag();
        FileInfo fileInfo = (FileInfo) checkBox.getTag();
        if (checkBox.isChecked()) {
            owner.deselectFile(fileInfo);
            checkBox.setChecked(false);
        } else if (owner.getSelectedPaths().size() < 15) {
            owner.selectFile(fileInfo);
            checkBox.setChecked(true);
        } else {
            Toast.makeText(owner.getActivity(), R.string.outoff_select, Toast.LENGTH_SHORT).show();
        }
    }
}
