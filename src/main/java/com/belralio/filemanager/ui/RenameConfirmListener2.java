/*
 * Confirm handler for the rename dialog. It validates the typed name, rebuilds the full file name
 * with the original extension parts, and sends the old and new converted paths to the service.
 * Empty names and names that fail CommonUtils.isPlainText only produce a toast.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.CommonUtils;
import com.belralio.filemanager.util.FileUtils;

/**
 * 文件重命名按钮确认响应操作
 *
 */
final class RenameConfirmListener2 implements
DialogInterface.OnClickListener {
	final FileListFragment fragment;
	final EditText nameInput;
	final FileInfo entry;
	final String[] nameParts;

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		String name = nameInput.getText().toString();
		if (name == null) {
			Toast.makeText(fragment.getActivity(),
					R.string.name_cannot_null, Toast.LENGTH_SHORT).show();
		} else {
			// Whitespace is trimmed first, so a name of only spaces counts as empty.
			name = name.trim();
			if (name.length() <= 0) {
				Toast.makeText(fragment.getActivity(),
						R.string.name_cannot_null, Toast.LENGTH_SHORT)
				.show();
			} else {

				if (!CommonUtils.isPlainText(name)) {
					if (fragment.inputMethodManager.isActive()) {
						
						fragment.inputMethodManager.hideSoftInputFromWindow(
								nameInput.getWindowToken(), 2);
					}
					// 修改文件重命名不成功
					Toast.makeText(fragment.getActivity(),
							R.string.new_flord_exist_special_charters,
							Toast.LENGTH_SHORT).show();

				} else {

					// 构造新的文件
					String newPath[] = new String[1];
					String oldPath[] = new String[1];
					// The new name is the trimmed input followed by nameParts[2] and then
					// nameParts[1] from splitExtension.
					String newFileName = name + nameParts[2]
							+ nameParts[1];
					// If no listed file has the new name, the rename is sent. If one does and it
					// is not this file, a toast reports the clash. If the name is unchanged,
					// nothing is sent and the dialog just closes.
					if (!fragment.hasFileNamed(newFileName)) {
						String oldFile = entry.filePath;
						oldPath[0] = FileUtils.toPlayablePath(oldFile);

						// The new path is parentPath, a slash and the new name, converted the same
						// way as the old path.
						newPath[0] = FileUtils.toPlayablePath(entry.parentPath
								+ "/" + newFileName);
						fragment.service.sendActRequest(oldPath, newPath);
					} else if (!entry.fileName.equals(newFileName)) {
						// 如果存在同文件名
						Toast.makeText(fragment.getActivity(),
								R.string.new_flord_exist, Toast.LENGTH_SHORT)
								.show();
					}
					// 关闭对话框
					dialog.dismiss();
					if (fragment.inputMethodManager.isActive()) {
						fragment.inputMethodManager.hideSoftInputFromWindow(
								nameInput.getWindowToken(), 2);
					}
				}

			}
		}
	}

	RenameConfirmListener2(FileListFragment fragment,
			EditText editText, FileInfo file, String[] parts) {
		super();
		this.fragment = fragment;
		nameInput = editText;
		entry = file;
		nameParts = parts;
	}
}
