/*
 * Handles a tap on a grid or list item in two ways, depending on the service's view mode. In View
 * mode the tag is a FileInfo, and a non-folder opens the image pager over every file in
 * fragment.fileList. In any other mode the tag is a CheckBox whose own tag is the FileInfo, and
 * the tap toggles that file's selection.
 */
package com.belralio.filemanager.ui;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.MainService;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.IntentHelper;

import java.util.ArrayList;

/*
 * 
 * 选择文件处理
 */
class ItemSelectClickListener implements android.view.View.OnClickListener {
	final FileListFragment fragment;

	public void onClick(View v) {
		// Views without a tag are ignored.
		if (v != null && v.getTag() != null) {
			boolean working=false;
			int position=0;
			if (MainService.getViewMode() == MainService.ViewMode.View) {
				// 非选择模式下查看图片
				FileInfo record = (FileInfo) v.getTag();
				if(record.isDir){

					working=false;
				}else{

					working=true;
				}

				if (working) {
					// 图片 ,弹出大图

					if (AppPreferences.getInstance().isAdShown()) {
						
						ArrayList<String> photoUrlList = new ArrayList<String>();

						// Every file in fileList becomes a URL, and position is the index whose
						// filePath matches the tapped file; tapping the third of five files opens
						// the pager at 2, and with no match it stays 0.
						for (FileInfo fileRecord : fragment.fileList) {

							if (record.filePath.equals(fileRecord.filePath)) {
								position = fragment.fileList
										.indexOf(fileRecord);
							}
							photoUrlList.add(fragment.serverUrl
									+ fileRecord.filePath);
						}
						Log.d("ender", position + "");
						IntentHelper.openImagePager(fragment.getActivity(),
								photoUrlList, "", true, position);
					} else {
						Toast.makeText(
								fragment.getActivity(),
								R.string.not_support_open,
								Toast.LENGTH_SHORT).show();
					}

				}

			} else {
				// 选择文件
				CheckBox itemCheckBox = (CheckBox) v.getTag();
				FileInfo file = (FileInfo) itemCheckBox.getTag();
				working=false;
				if (!itemCheckBox.isChecked()) {
					// 判断是否大于上限
					if (fragment.getSelectedPaths().size() < 15) {
						working = true;
						fragment.selectFile(file);
					} else {
						working = false;
						itemCheckBox.setChecked(false);
						Toast.makeText(
								fragment.getActivity(),
								R.string.outoff_select,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					working = true;
					// 移除该选中文件
					fragment.deselectFile(file);
					// Any stored size for the file is dropped along with its selection.
					if (fragment.fileSizes.containsKey(file.filePath)) {
						fragment.fileSizes.remove(file.filePath);
					}

				}
				if (working) {
					// The box is flipped here after selectFile or deselectFile, so its checked
					// state matches the selection list.
					itemCheckBox.setChecked(!itemCheckBox.isChecked());
				}

			}

		}

	}

	ItemSelectClickListener(FileListFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
