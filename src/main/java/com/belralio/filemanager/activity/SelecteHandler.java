package com.belralio.filemanager.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.UsbDirResult;
import com.belralio.app.android.entities.UsbDirResultResponse;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;

import java.util.List;

/**
 * Runs on the UI thread and handles listing (102, 103), folder creation (104, 105) and copy (101,
 * 106, 107) messages.
 */
class SelecteHandler extends Handler {
	final SelecteActivity activity;

	SelecteHandler(SelecteActivity selecteactivity) {
		activity = selecteactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;

		case 100: // 'd'
			activity.listAdapter.notifyDataSetChanged();
			return;

		case 102: // 'f'
			AppUtils.dismissLoading();
			// A null reply only re-enables confirm and keeps the old list on screen.
			if (message.obj != null) {
				activity.setLoading(true);
				UsbDirResultResponse response = JSON
						.parseObject(message.obj.toString(),
								UsbDirResultResponse.class);
				List list = response.getDir();
				LogUtil.d("ender", (new StringBuilder("onResult:")).append(
						list.size()).toString());
				activity.fileItems.clear();
				// currentPath takes targetPath only here, after a successful reply.
				activity.currentPath = activity.targetPath;
				// Back is hidden (8 is GONE) when the current folder is the service's pending
				// path, and shown (0 is VISIBLE) otherwise.
				if (activity.currentPath.equals(activity.service
						.getPendingPath()))
					activity.backButton.setVisibility(8);
				else
					activity.backButton.setVisibility(0);
				// Builds the breadcrumb, so "/mnt/usb/docs" becomes "mnt > usb > docs".
				String text = activity.currentPath;
				if (text.charAt(0) == '/')
					text = text.substring(1, text.length());
				text = text.replace("/", " > ");
				activity.pathText.setText(text);
				// Scrolls the path bar to its end after 300 ms, once the new text has been laid
				// out.
				activity.handler.postDelayed(new SelecteScrollRunnable(
						this), 300L);
				if (list != null && list.size() > 0) {
					activity.setEmpty(false);
					// set when a listed entry has the name of one of the selected files
					boolean flag = false;
					// Only directories are added to the list. A directory whose full path is one
					// of the selected paths is left out.
					for (UsbDirResult usbdirresult : (List<UsbDirResult>) list) {
						Boolean boolean1 = Boolean.valueOf(usbdirresult
								.getType().equals("D"));
						for (String s : activity.selectedPaths) {
							if (usbdirresult.getName().equals(
									FileUtils.getFileName(s)))
								flag = true;
						}
						if (boolean1.booleanValue()) {
							FileInfo fileinfo = new FileInfo();
							fileinfo.fileName = usbdirresult.getName();
							fileinfo.filePath = (new StringBuilder(
									String.valueOf(activity.currentPath)))
									.append("/").append(usbdirresult.getName())
									.toString();
							if (!activity.selectedPaths
									.contains(fileinfo.filePath)) {
								fileinfo.fileSize = usbdirresult.getSize()
										.longValue();
								fileinfo.isDir = usbdirresult.getType()
										.equals("D");
								fileinfo.canRead = true;
								fileinfo.canWrite = false;
								fileinfo.flag = true;
								fileinfo.isHidden = false;
								activity.fileItems.add(fileinfo);
							}
						}
					}

					// flag checks entries of every type by name, so a file with the same name as a
					// selection also shows the warning and disables confirm.
					if (flag) {
						activity.warningView.setVisibility(0);
						activity.confirmButton.setEnabled(false);
					} else {
						activity.warningView.setVisibility(8);
						activity.confirmButton.setEnabled(true);
					}
					activity.listAdapter.setData(activity.fileItems);
					// The list can be empty here when the folder holds only files or excluded
					// directories.
					if (activity.fileItems.size() <= 0)
						activity.setEmpty(true);
				} else {
					activity.warningView.setVisibility(8);
					activity.confirmButton.setEnabled(true);
					activity.setEmpty(true);
				}
			} else {
				activity.warningView.setVisibility(8);
				activity.confirmButton.setEnabled(true);
				activity.setLoading(false);
			}
			return;

		case 103: // 'g'
			AppUtils.dismissLoading();
			activity.setLoading(false);
			return;

		case 105: // 'i'
			// For 10004, the new_flord_exist toast is shown and currentPath is listed again. Other
			// failures are ignored.
			if (message.arg1 == 10004) {
				Toast.makeText(activity, R.string.new_flord_exist,
						0).show();
				activity.targetPath = activity.currentPath;
				activity.service.listDirWith(
						FileUtils.toPlayablePath(activity.targetPath), "", 1,
						0x7ffffffe, activity.listCallback);
				return;
			}
			break;

		case 104: // 'h'
			// After a successful creation, the new folder at targetPath is listed, so the picker
			// moves into it.
			if (JSON.parseObject(message.obj.toString(),
					IoosResponse.class)
					.getError() == 0)
				activity.service.listDirWith(
						FileUtils.toPlayablePath(activity.targetPath), "", 1,
						0x7ffffffe, activity.listCallback);
			return;

		case 101: // 'e'
			activity.onCopyPrepared();
			Log.d("ender", "the copy is prepare");
			return;

		// Only -1 shows the out-of-memory toast. sizes is cleared in every case.
		case 107: // 'k'
			if (message.arg1 == -1)
				Toast.makeText(activity,
						R.string.upload_file_outof_memery, 0).show();
			Log.d("ender", "the copy is error");
			activity.sizes.clear();
			return;

		case 106: // 'j'
			// Each selected source is paired with the current folder as its destination. Three
			// selections give three copies of currentPath.
			String as[] = new String[activity.selectedPaths.size()];
			String as1[] = new String[activity.selectedPaths.size()];
			for (int i = 0; i < activity.selectedPaths.size(); i++) {
				as[i] = FileUtils.toPlayablePath((String) activity.selectedPaths
						.get(i));
				as1[i] = new String(
						FileUtils.toPlayablePath(activity.currentPath));
			}

			// Empty arrays are only logged, and sendActRequestAlt is still called.
			if (as.length == 0)
				LogUtil.d("ender", "source path is null");
			if (as1.length == 0)
				LogUtil.d("ender", "direct path is null");
			activity.service.sendActRequestAlt(as, as1);
			activity.sizes.clear();
			break;
		}
	}
}
