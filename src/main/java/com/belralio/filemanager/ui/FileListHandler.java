/*
 * Runs the fragment's list, error, view-mode and auto-refresh messages on the handler's Looper
 * thread. It fills the shared fileList from the JSON result and toggles the list, empty and error
 * views.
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

class FileListHandler extends Handler {
        final AllFileFragment2 owner;

        FileListHandler(AllFileFragment2 allFileFragment2) {
            owner = allFileFragment2;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // auto refresh
                case 110:
                    // Posted by setUserVisibleHint 500 ms after the fragment becomes visible.
                    owner.refreshFiles();
                    break;
                // file list result
                case 102:
                    // Each list result or list error dismisses the loading view that refreshFiles
                    // showed.
                    AppUtils.dismissLoading();
                    if (msg.obj != null) {
                        // msg.obj is FileServiceCallback's data, parsed from its string form into
                        // UsbFileResultResponse.
                        UsbFileResultResponse response4 = JSON.parseObject(msg.obj.toString(),UsbFileResultResponse.class);
                        List<UsbFileResult> files4=response4.getFile();
                        // The list is cleared before refilling, so an empty or missing file list
                        // ends as an empty adapter.
                        owner.fileList.clear();
                        if (files4 != null && files4.size() > 0) {
                            owner.setNoFileVisible(false);

                            LogUtil.d("quill","onResult:"+files4.size());
                            for(int i=0;i<files4.size();i++){
                                FileInfo mFileInfo = new FileInfo();
                                UsbFileResult file = files4.get(i);

                                mFileInfo.fileName = FileUtils.getFileName(file.getPath());
                                // The full path is the root joined directly to the result path;
                                // root "/r" and result "/docs/a.txt" give "/r/docs/a.txt".
                                mFileInfo.filePath = owner.service.getRootPath()+file.getPath();
                                // The parent is worked out from the service's pending path and the
                                // full path just built.
                                mFileInfo.parentPath = FileUtils.getParentPath(owner.service.getPendingPath(), mFileInfo.filePath);
                                org.d.a.a.f.b("quill",file.getPath());
                                mFileInfo.fileSize = file.getSize();
                                // Every entry is marked as a readable, non-writable, non-hidden
                                // regular file, so FileItemCheckListener always treats it as
                                // openable.
                                mFileInfo.isDir = false;
                                mFileInfo.canRead = true;
                                mFileInfo.canWrite = false;
                                mFileInfo.flag = true;
                                mFileInfo.isHidden = false;
                                owner.fileList.add(mFileInfo);
                            }
                            owner.mFileAdapter.setFiles(owner.fileList);
                        } else {
                            owner.setNoFileVisible(true);
                            owner.mFileAdapter.setFiles(owner.fileList);
                        }
                    } else {
                        // A null result hides the list instead of showing the empty-list view.
                        owner.setListVisible(false);
                    }
                    break;
                // list error
                case 103:
                    AppUtils.dismissLoading();
                    owner.setListVisible(false);
                    break;
                // view mode changed
                case 100:
                    MainService mainService=owner.service;
                    MainService.ViewMode viewMode=mainService.getViewMode();
                    if (viewMode.equals(MainService.ViewMode.View)) {
                        owner.clearSelection();
                    }
                    owner.mFileAdapter.notifyDataSetChanged();

                    break;
                default:
                    break;
            }
        }
    }
