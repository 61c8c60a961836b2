/*
 * OK button of the new-folder dialog. A name accepted by CommonUtils.isPlainText is joined to the
 * current folder and sent to the service through touchPathWith, and the reply reaches
 * CreateFolderCallback. Otherwise a toast about special characters is shown and the dialog stays
 * open.
 */
package com.belralio.filemanager.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.filemanager.util.CommonUtils;
import com.belralio.filemanager.util.FileUtils;

/* package */class NewFolderOkListener implements
		android.content.DialogInterface.OnClickListener {
	final SelecteActivity activity;
	final EditText input;

	NewFolderOkListener(SelecteActivity activity, EditText edittext) {
		this.activity = activity;
		this.input = edittext;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// The name is trimmed before checking, so " docs " becomes "docs".
		String newPath = input.getText().toString().trim();
		if (CommonUtils.isPlainText(newPath)) {
			// parentDir records the new folder, so the 104 reply lists it.
			activity.parentDir = FileUtils.toPlayablePath(activity.direction
					+ "/" + newPath);
			activity.service.touchPathWith(
					activity.parentDir, newPath,
					activity.createFolderCallback);
			dialogInterface.dismiss();
		} else {
			Toast.makeText(activity, R.string.new_flord_exist_special_charters,
					Toast.LENGTH_SHORT).show();
		}
		// The keyboard is hidden in both cases, including when the dialog stays open after a
		// rejected name.
		if (activity.inputMethod.isActive())
			activity.inputMethod.hideSoftInputFromWindow(
					input.getWindowToken(), 2);
	}

}
