/*
 * Click listener that closes RootDirActivity by calling finish.
 */
package com.belralio.filemanager.activity;

import android.view.View;

/* package */class RootDirFinishListener implements View.OnClickListener {
	final RootDirActivity activity;

	RootDirFinishListener(RootDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
