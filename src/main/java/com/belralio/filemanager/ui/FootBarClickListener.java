/*
 * Handles the four foot-bar buttons that act on the current selection. With nothing selected it
 * only shows a toast; otherwise it queues downloads, starts SelecteActivity for a move or copy, or
 * opens the batch delete dialog. Move and copy first check the selection for repeated file names,
 * and on a repeat they show the fragment's name-repeat dialog instead of the target picker.
 */
package com.belralio.filemanager.ui;

import android.view.View;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.filemanager.activity.SelecteActivity;
import com.belralio.filemanager.util.FileUtils;


import java.util.ArrayList;
import java.util.List;

class FootBarClickListener implements android.view.View.OnClickListener {
final FileListFragment fragment;

public void onClick(View v) {
	if (fragment.getSelectedPaths().size() < 1) {
		Toast.makeText(fragment.getActivity(), R.string.not_selelct,
				Toast.LENGTH_SHORT).show();
	} else {
		switch (v.getId()) {
		case R.id.foot_operation_download:

			if (AppPreferences.getInstance().isAdShown()) {

				// Each selected path is prefixed with the fragment's serverUrl to form its URL;
				// the toast then shows the count followed by the download note string.
				List<String> paths = fragment.getSelectedPaths();
				List<String> downloads = new ArrayList<String>();
				for (String fileRecord : paths) {

					downloads.add(fragment.serverUrl + fileRecord);

				}
				org.d.a.o.a(downloads);
				StringBuffer sb = new StringBuffer();

				sb.append(downloads.size()).append(
						fragment.getString(R.string.download_file_note));
				Toast.makeText(fragment.getActivity(), sb.toString(),
						Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(fragment.getActivity(),
						R.string.not_support_download,
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.foot_operation_move:
			// 判断选择项是否存在相同文件名的移动并作出提示
			if (FileUtils.hasDuplicateNames(fragment.getSelectedPaths())) {
				fragment.showNameRepeatDialog("mv");
			} else {
				SelecteActivity.start(fragment.getActivity(),
						fragment.getSelectedPaths(),
						fragment.service.getRootPath(),
						"mv");
			}

			break;
		case R.id.foot_operation_copy:
			// 判断选择项是否存在相同文件名的复制并作出提示

			if (FileUtils.hasDuplicateNames(fragment.getSelectedPaths())) {
				fragment.showNameRepeatDialog("cp");
			} else {
				SelecteActivity.start(fragment.getActivity(),
						fragment.getSelectedPaths(),
						fragment.service.getRootPath(),
						"cp");
			}

			break;
		case R.id.foot_operation_delete:
			// 删除选择项

			fragment.showDeleteAllDialog(fragment.getSelectedPaths());

			break;

		}
	}

}

FootBarClickListener(FileListFragment fragment) {
	super();
	this.fragment = fragment;
}
}
