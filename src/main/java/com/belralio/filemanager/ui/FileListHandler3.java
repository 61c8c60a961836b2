/*
 * Turns the codes posted by ListResultCallback and CreateResultCallback, plus the view-mode code
 * 100, into changes to AllFileFragment's list and views. A listing reply is parsed from JSON into
 * FileInfo rows that replace fileList. The fragment's currentPath must already hold the folder
 * that was asked for, because every row path and the breadcrumb are built from it.
 */
package com.belralio.filemanager.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.UsbDirResult;
import com.belralio.app.android.entities.UsbDirResultResponse;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.protocol.FileInfo;

import java.util.List;

/**
 * Handles the folder listings and view-mode changes of AllFileFragment on the main thread.
 */
class FileListHandler3 extends Handler {
    final AllFileFragment owner;

    FileListHandler3(AllFileFragment allFileFragment) {
        owner = allFileFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // shown to the user: list the current folder again
            case 110:
                owner.refreshFiles();
                break;
            // folder listing
            case 102: {
                AppUtils.dismissLoading();
                owner.setListVisible(true);
                // The listed folder becomes the service's current folder, which uploads, new
                // folders and the back key work on.
                owner.service.setRootPath(owner.currentPath);
                // The back row is hidden only when the listed folder equals the service's pending
                // path, and it is shown for any other folder.
                boolean atRoot = owner.currentPath.equals(owner.service.getPendingPath());
                owner.backView.setVisibility(atRoot ? View.GONE : View.VISIBLE);
                // For the breadcrumb, one leading slash is dropped and each further slash becomes
                // a separator, so /usb1/pics shows as usb1 > pics.
                String text = owner.currentPath;
                if (text.startsWith("/")) {
                    text = text.substring(1);
                }
                owner.pathText.setText(text.replace("/", " > "));
                // Cleared before parsing, so a null reply or one without a dir array leaves an
                // empty list and shows the no-file view.
                owner.fileList.clear();
                UsbDirResultResponse response = msg.obj == null ? null
                        : JSON.parseObject(msg.obj.toString(), UsbDirResultResponse.class);
                List<UsbDirResult> dirs = response == null ? null : response.getDir();
                if (dirs != null) {
                    for (UsbDirResult dir : dirs) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.fileName = dir.getName();
                        // Row paths are built from currentPath: currentPath /usb1 and name a.jpg
                        // give /usb1/a.jpg.
                        fileInfo.filePath = owner.currentPath + "/" + dir.getName();
                        fileInfo.parentPath = owner.currentPath;
                        // A missing size becomes 0. Type D marks a folder, and any other type
                        // marks a file.
                        fileInfo.fileSize = dir.getSize() == null ? 0 : dir.getSize().longValue();
                        fileInfo.modifiedDate = dir.getTime();
                        fileInfo.isDir = "D".equals(dir.getType());
                        fileInfo.canRead = true;
                        fileInfo.canWrite = false;
                        fileInfo.flag = true;
                        fileInfo.isHidden = false;
                        owner.fileList.add(fileInfo);
                    }
                }
                owner.setNoFileVisible(owner.fileList.isEmpty());
                owner.fileAdapter.setFiles(owner.fileList);
                break;
            }
            // listing failed
            case 103:
                AppUtils.dismissLoading();
                owner.setListVisible(false);
                break;
            // creating a folder failed; 10004 means the name is taken
            case 105:
                // Any other error code is dropped without a message.
                if (msg.arg1 == 10004) {
                    Toast.makeText(owner.getActivity(), R.string.new_flord_exist, Toast.LENGTH_SHORT).show();
                }
                break;
            // view mode changed
            case 100:
                // Leaving Pick mode clears the selection. In Pick mode the back checkbox is
                // INVISIBLE, so it still takes its space in the row.
                if (MainService.getViewMode().equals(MainService.ViewMode.View)) {
                    owner.clearSelection();
                    owner.backCheckBox.setVisibility(View.GONE);
                } else {
                    owner.backCheckBox.setVisibility(View.INVISIBLE);
                }
                // Rows are redrawn so the adapter can reflect the new mode.
                owner.fileAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
