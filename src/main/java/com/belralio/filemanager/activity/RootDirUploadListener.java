/*
 * Click listener that opens DownUpLoadActivity from RootDirActivity.
 */
package com.belralio.filemanager.activity;

import android.content.Intent;
import android.view.View;

class RootDirUploadListener implements View.OnClickListener {

	final RootDirActivity activity;

	RootDirUploadListener(RootDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, DownUpLoadActivity.class);
		activity.startActivity(intent);
	}
}
