/*
 * Main-thread handler for SelecteActivity, a picker over the folder tree served by MainService
 * that copies the selected paths into the chosen folder. Listing replies (102/103) redraw the
 * folder view, and creation replies (104/105) list the new or the current folder. 101 and 107
 * follow size requests, and 106 sends the copy request. parentDir names the folder being requested
 * and direction the folder shown; only a successful 102 makes them equal.
 */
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

class SelecteHandler extends Handler {
	final SelecteActivity activity;

	SelecteHandler(SelecteActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;

		case 100: // 'd'
			// 100 redraws the rows from the adapter's current data without reloading.
			activity.fileAdapter.notifyDataSetChanged();
			return;

		case 102: // 'f'
			AppUtils.dismissLoading();
			if (message.obj != null) {
				activity.setListShown(true);
				UsbDirResultResponse response = JSON
						.parseObject(message.obj.toString(),
								UsbDirResultResponse.class);
				List list = response.getDir();
				LogUtil.d("ender", (new StringBuilder("onResult:")).append(
						list != null ? list.size() : 0).toString());
				activity.fileList.clear();
				// direction takes parentDir only here, after a successful reply.
				activity.direction = activity.parentDir;
				// The back row is hidden (8, GONE) when direction equals the service's pending
				// path, and shown (0, VISIBLE) for any other folder.
				if (activity.direction.equals(activity.service
						.getPendingPath()))
					activity.listBackView.setVisibility(8);
				else
					activity.listBackView.setVisibility(0);
				// The label drops one leading slash and shows separators as " > ", so
				// "/usb/docs/new" becomes "usb > docs > new".
				String text = activity.direction;
				if (text.charAt(0) == '/')
					text = text.substring(1, text.length());
				text = text.replace("/", " > ");
				activity.pathView.setText(text);
				// The scroll is posted 300 ms later so the label is laid out with its new text
				// before the view scrolls to its end.
				activity.handler.postDelayed(new SelecteScrollRunnable(
						this), 300L);
				if (list != null && list.size() > 0) {
					activity.setNoFileShown(false);
					// set when a listed entry has the name of one of the selected files
					boolean flag = false;
					// Only entries of type "D" become rows, but every entry, file or folder, is
					// checked for a name clash.
					for (UsbDirResult usbdirresult : (List<UsbDirResult>) list) {
						Boolean boolean1 = Boolean.valueOf(usbdirresult
								.getType().equals("D"));
						// Names are compared by the last path part only. An entry "a.txt" in any
						// listed folder sets the flag for a selected "/sd/x/a.txt".
						for (String s : activity.paths) {
							if (usbdirresult.getName().equals(
									FileUtils.getFileName(s)))
								flag = true;
						}
						if (boolean1.booleanValue()) {
							FileInfo fileinfo = new FileInfo();
							fileinfo.fileName = usbdirresult.getName();
							fileinfo.filePath = (new StringBuilder(
									String.valueOf(activity.direction)))
									.append("/").append(usbdirresult.getName())
									.toString();
							// A folder that is itself one of the selected paths gets no row.
							if (!activity.paths
									.contains(fileinfo.filePath)) {
								fileinfo.fileSize = usbdirresult.getSize()
										.longValue();
								fileinfo.isDir = usbdirresult.getType()
										.equals("D");
								fileinfo.canRead = true;
								fileinfo.canWrite = false;
								fileinfo.flag = true;
								fileinfo.isHidden = false;
								activity.fileList.add(fileinfo);
							}
						}
					}

					// A clash shows the repeat note and disables the current-folder button;
					// without a clash the note is hidden and the button enabled.
					if (flag) {
						activity.repeatNoteView.setVisibility(0);
						activity.currentFolderButton.setEnabled(false);
					} else {
						activity.repeatNoteView.setVisibility(8);
						activity.currentFolderButton.setEnabled(true);
					}
					activity.fileAdapter.setFiles(activity.fileList);
					// Every entry can be filtered out, for example when the folder holds only
					// files, and the no-file view then shows.
					if (activity.fileList.size() <= 0)
						activity.setNoFileShown(true);
				} else {
					activity.repeatNoteView.setVisibility(8);
					activity.currentFolderButton.setEnabled(true);
					activity.setNoFileShown(true);
				}
			} else {
				// A null reply hides the list but leaves direction and the path label unchanged.
				activity.repeatNoteView.setVisibility(8);
				activity.currentFolderButton.setEnabled(true);
				activity.setListShown(false);
			}
			return;

		case 103: // 'g'
			// 103 only hides the list; the path label and back row keep the last successfully
			// listed folder.
			AppUtils.dismissLoading();
			activity.setListShown(false);
			return;

		case 105: // 'i'
			// For 10004, the new_flord_exist toast is shown and direction is listed again. Other
			// failures are ignored.
			if (message.arg1 == 10004) {
				Toast.makeText(activity, R.string.new_flord_exist,
						0).show();
				activity.parentDir = activity.direction;
				activity.service.listDirWith(
						FileUtils.toPlayablePath(activity.parentDir), "", 1,
						0x7ffffffe, activity.dirListCallback);
				return;
			}
			break;

		case 104: // 'h'
			// After a successful creation, the new folder at parentDir is listed, so the picker
			// moves into it.
			if (JSON.parseObject(message.obj.toString(),
					IoosResponse.class)
					.getError() == 0)
				activity.service.listDirWith(
						FileUtils.toPlayablePath(activity.parentDir), "", 1,
						0x7ffffffe, activity.dirListCallback);
			return;

		case 101: // 'e'
			// 101 follows a size reply stored by SelecteRequestCallback and has the activity
			// process the next path.
			activity.processNext();
			Log.d("ender", "the copy is prepare");
			return;

		case 107: // 'k'
			// 107 reports a failed copy, and arg1 -1 adds the out-of-memory toast. sizes is
			// cleared in either case, so the next attempt starts with no stored sizes.
			if (message.arg1 == -1)
				Toast.makeText(activity,
						R.string.upload_file_outof_memery, 0).show();
			Log.d("ender", "the copy is error");
			activity.sizes.clear();
			return;

		case 106: // 'j'
			// Each selected source is paired with the current folder as its destination. Three
			// selections give three copies of direction.
			String sources[] = new String[activity.paths.size()];
			String targets[] = new String[activity.paths.size()];
			for (int i = 0; i < activity.paths.size(); i++) {
				sources[i] = FileUtils.toPlayablePath(activity.paths
						.get(i));
				targets[i] = new String(
						FileUtils.toPlayablePath(activity.direction));
			}

			// Empty arrays are only logged, and sendActRequestAlt is still called.
			if (sources.length == 0)
				LogUtil.d("ender", "source path is null");
			if (targets.length == 0)
				LogUtil.d("ender", "direct path is null");
			activity.service.sendActRequestAlt(sources, targets);
			// sizes is cleared after the request is sent, as in case 107.
			activity.sizes.clear();
			break;
		}
	}
}
