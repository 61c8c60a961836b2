/*
 * Cancel button of the new-folder dialog. It hides the soft keyboard from the name field when the
 * input method is active, then dismisses the dialog.
 */
package com.belralio.filemanager.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/* package */class NewFolderCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final SelecteActivity activity;
	final EditText input;

	NewFolderCancelListener(SelecteActivity activity, EditText edittext) {
		this.activity = activity;
		this.input = edittext;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
		if (activity.inputMethod.isActive())
			activity.inputMethod.hideSoftInputFromWindow(
					input.getWindowToken(), 2);
		dialogInterface.dismiss();
	}
}
