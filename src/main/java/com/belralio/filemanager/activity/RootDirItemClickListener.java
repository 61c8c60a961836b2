/*
 * Opens FileActivity for a tapped root-directory entry and passes the row's adapter position as
 * the int extra "position".
 */
package com.belralio.filemanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/* package */class RootDirItemClickListener implements AdapterView.OnItemClickListener {
	final RootDirActivity activity;

	RootDirItemClickListener(RootDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
		Intent intent = new Intent(activity, FileActivity.class);
		intent.putExtra("position", i);
		activity.startActivity(intent);
	}
}
