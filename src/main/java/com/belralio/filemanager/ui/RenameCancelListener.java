package com.belralio.filemanager.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * 重命名取消操作
 *
 *
 */
final class RenameCancelListener implements
DialogInterface.OnClickListener {
	/**
	 * The EditText is kept only for its window token.
	 */
	final FileListFragment fragment;
	final EditText nameInput;

	RenameCancelListener(FileListFragment paramFlieListView,
			EditText editText) {
		super();
		fragment = paramFlieListView;
		nameInput = editText;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Hide the keyboard before dismissing; flag 2 is HIDE_NOT_ALWAYS.
		if (fragment.inputMethodManager.isActive()) {

			fragment.inputMethodManager.hideSoftInputFromWindow(
					nameInput.getWindowToken(), 2);
		}
		paramDialogInterface.dismiss();
	}

}
