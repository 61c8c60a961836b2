/*
 * Runs on the fragment's handler thread and applies service results and scheduled work to the
 * fragment. Message 102 parses the JSON list into fresh FileInfo records in the shared fileList,
 * and 103 hides the list after a failure. Message 100 redraws both adapters, 104 starts a copy
 * target picker for the selection, and 110 calls refreshFiles.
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
import com.belralio.filemanager.activity.SelecteActivity;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;

import java.util.List;

/*
 * 处理器
 */
class MessageHandler extends Handler {
final FileListFragment fragment;

MessageHandler(FileListFragment fragment) {
	super();
	this.fragment = fragment;
}

public void handleMessage(Message msg) {

	switch (msg.what) {
	case 100:
		// 刷新：清空选择
		if (fragment.service.getViewMode().equals(MainService.ViewMode.View)) {
			fragment.clearSelection();
		}
		fragment.gridAdapter.notifyDataSetChanged();
		fragment.listAdapter.notifyDataSetChanged();
		break;
	case 102:
		// 文件列表已加载
		AppUtils.dismissLoading();
		
		Object data = msg.obj;
		// A null payload on success ends like a failure, with the note view shown instead of the
		// list.
		if (data != null) {
			fragment.setListVisible(true);
			String jsonString = data.toString();
			List<UsbFileResult> fileList = JSON.parseObject(jsonString,
					UsbFileResultResponse.class).getFile();
			fragment.fileList.clear();
			// An empty or missing file array still hands the cleared list to both adapters, so old
			// rows disappear, and then returns early.
			if (fileList == null || fileList.size() <= 0) {
				fragment.setNoFileVisible(true);
				fragment.gridAdapter.setPhotos(fragment.fileList);
				fragment.listAdapter.setFiles(fragment.fileList);
				return;
			}
			fragment.setNoFileVisible(false);
			LogUtil.d("ender", "onResult:" + fileList.size());
			fragment.service.getRootPath();
			for (UsbFileResult usbFile : fileList) {
				// Each record's full path is the service root plus the returned path, so root /usb
				// and /pic/a.jpg give /usb/pic/a.jpg; every record is marked as a readable,
				// non-hidden file.
				FileInfo record = new FileInfo();
				record.fileName = FileUtils.getFileName(usbFile
						.getPath());
				// 修改文件完整路径
				record.filePath = fragment.service.getRootPath()
						+ usbFile.getPath();

				record.parentPath = FileUtils.getParentPath(fragment.service.getPendingPath(), record.filePath);
				record.fileSize = usbFile.getSize();
				record.isDir = false;
				record.canRead = true;
				record.canWrite = false;
				record.flag = true;
				record.isHidden = false;
				fragment.fileList.add(record);

			}
			// 更新列表->通知数据集变化
			fragment.gridAdapter.setPhotos(fragment.fileList);
			fragment.listAdapter.setFiles(fragment.fileList);

		} else {
			fragment.setListVisible(false);
		}
		
		break;
	case 103:
		// 加载失败
		AppUtils.dismissLoading();
		fragment.setListVisible(false);

		break;
	case 104:
		// 复制所选文件
		SelecteActivity.start(fragment.getActivity(),
				fragment.getSelectedPaths(),
				fragment.service.getRootPath(), "cp");

		break;

	case 110:
		// 延迟加载
		fragment.refreshFiles();

		break;

	default:

		break;
	}
}
}
