/*
 * Handles the per-row action buttons. Each clicked view carries its FileInfo as its tag, and the
 * view id selects rename, move, copy, download or delete. Rename and delete open the fragment's
 * dialogs; move and copy start SelecteActivity with a one-element path array and the "mv" or "cp"
 * operation.
 */
package com.belralio.filemanager.ui;

import android.view.View;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.filemanager.activity.SelecteActivity;
import com.belralio.filemanager.protocol.FileInfo;


import java.util.ArrayList;
import java.util.List;

class ItemActionClickListener implements
android.view.View.OnClickListener {
final FileListFragment fragment;

public void onClick(View v) {
	// The tag must be a FileInfo; an id outside the five cases falls through with no effect.
	FileInfo file = (FileInfo) v.getTag();

	switch (v.getId()) {

	case R.id.operation_rename:
		// 显示重命名对话框

		fragment.showRenameDialog(file);

		break;

	case R.id.operation_move:
		// 移动
		String[] sources= {file.filePath};
		// Unlike the delete listeners, this passes the raw filePath without toPlayablePath
		// conversion.
		SelecteActivity.start(fragment.getActivity(), sources,
				 fragment.service.getRootPath(), "mv");
		break;
	case R.id.operation_copy:
		// 复制
		String[] cpSources= {file.filePath};
		SelecteActivity.start(fragment.getActivity(), cpSources,
				 fragment.service.getRootPath(), "cp");

		break;

	case R.id.operation_download:

		if (AppPreferences.getInstance().isAdShown()) {

			// Folders are skipped with no message, so only files are queued; each URL is serverUrl
			// plus filePath.
			if (!file.isDir) {
				// 加入下载
				String url = fragment.serverUrl + file.filePath;
				List<String> downloads = new ArrayList<String>();
				downloads.add(url);
				org.d.a.o.a(downloads);
				StringBuffer sb = new StringBuffer();

				sb.append(downloads.size()).append(
						fragment.getString(R.string.download_file_note));
				Toast.makeText(fragment.getActivity(), sb.toString(),
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(fragment.getActivity(),
					R.string.not_support_download, Toast.LENGTH_SHORT)
					.show();
		}

		break;

	case R.id.operation_delete:
		// 显示文件删除提示框

		fragment.showDeleteDialog(file);

		break;

	}
}

ItemActionClickListener(FileListFragment fragment) {
	super();
	this.fragment = fragment;
}
}
