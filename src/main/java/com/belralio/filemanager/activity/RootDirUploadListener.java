package com.belralio.filemanager.activity;

import android.content.Intent;
import android.view.View;

class RootDirUploadListener implements View.OnClickListener {

	final RootDirActivity activity;

	RootDirUploadListener(RootDirActivity rootdiractivity) {
		activity = rootdiractivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, DownUpLoadActivity.class);
		activity.startActivity(intent);
	}
}
