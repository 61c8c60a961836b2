/*
 * Cancel-button handler for the rename dialog: when the input method is active it hides the soft
 * keyboard opened for the name field, then dismisses the dialog.
 */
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
	final FileListFragment fragment;
	/**
	 * The keyboard is hidden through this field's window token.
	 */
	final EditText nameInput;

	RenameCancelListener(FileListFragment fragment,
			EditText editText) {
		super();
		this.fragment = fragment;
		nameInput = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.inputMethodManager.isActive()) {

			fragment.inputMethodManager.hideSoftInputFromWindow(
					nameInput.getWindowToken(), 2);
		}
		dialog.dismiss();
	}

}
