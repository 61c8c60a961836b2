package com.belralio.filemanager.activity;

import android.view.View;

/* package */class RootDirFinishListener implements View.OnClickListener {
	final RootDirActivity activity;

	RootDirFinishListener(RootDirActivity rootdiractivity) {
		activity = rootdiractivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
