/*
 * Message handler for FileListFragment2 that dispatches on the literal codes the fragment defines.
 * 100 redraws the list, 102 turns a JSON listing into FileInfo rows, 103 marks a failed load, and
 * 110 starts a refresh. Results from FileListServiceCallback arrive as 102 or 103, so list and
 * view updates run on the thread that created the fragment's handler.
 */
package com.belralio.filemanager.ui;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.UsbFileResult;
import com.belralio.app.android.entities.UsbFileResultResponse;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;

import java.util.List;

class FileListHandler2 extends Handler {
    final FileListFragment2 fragment;

    FileListHandler2(FileListFragment2 fileListFragment2) {
        this.fragment = fileListFragment2;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // In View mode the selection is cleared before the redraw, so leaving Pick mode
                // drops all checked items.
                MainService.ViewMode mode = fragment.service.getViewMode();
                if (mode.equals(MainService.ViewMode.View))
                    fragment.clearSelection();
                fragment.fileAdapter.notifyDataSetChanged();
                break;

            case 102:
                AppUtils.dismissLoading();
                // A null payload is treated like a failure and hides the list. Otherwise the
                // payload's string form is parsed as a UsbFileResultResponse.
                if (msg.obj != null) {
                    fragment.setListVisible(true);
                    UsbFileResultResponse response = JSON.parseObject(msg.obj.toString(), UsbFileResultResponse.class);
                    List<UsbFileResult> list=response.getFile();
                    // The shared list is cleared first, so a reload replaces the rows instead of
                    // appending to them.
                    fragment.fileList.clear();
                    if (list != null && list.size() > 0) {
                        fragment.setNoFileVisible(false);
                        LogUtil.d("ender","onResult:" +list.size());
                        for (UsbFileResult file : list) {
                            FileInfo info =new FileInfo();
                            // With root "/mnt" and a result path "/v/a.mp4", filePath becomes
                            // "/mnt/v/a.mp4". The click handlers later prepend currentPath to this
                            // to form a URL.
                            info.fileName = FileUtils.getFileName(file.getPath());
                            info.filePath = fragment.service.getRootPath() + file.getPath();
                            info.parentPath = FileUtils.getParentPath(fragment.service.getPendingPath(), info.filePath);
                            info.fileSize =file.getSize() ;
                            // Every entry is marked as a readable, non-writable, non-hidden,
                            // non-directory file, whatever the result holds.
                            info.isDir = false;
                            info.canRead = true;
                            info.canWrite = false;
                            info.flag = true;
                            info.isHidden = false;
                            fragment.fileList.add(info);
                        }
                        fragment.fileAdapter.setFiles(fragment.fileList);
                    } else {
                        // 显示无数据图标
                        fragment.setNoFileVisible(true);
                        // The adapter still receives the now-empty list, so old rows disappear.
                        fragment.fileAdapter.setFiles(fragment.fileList);
                    }

                } else {
                    fragment.setListVisible(false);
                }
                break;
            case 103:
                // The loading view is dismissed on failure as well as on success.
                AppUtils.dismissLoading();
                fragment.setListVisible(false);
                break;
            case 110:
                fragment.refreshFiles();
                break;
        }
    }
}
