/*
 * Applies a finished album load to the LocalAlbumDetail screen reached through the owning
 * DetailLoadTask. It stores the list as pending files, puts a new DetailAdapter on the grid, sets
 * the folder title and labels the finish button with the selection count.
 */
package com.belralio.filemanager.activity;

import com.belralio.app.android.R;
import com.belralio.filemanager.util.AlbumManager;

import java.util.List;

/* package */class AlbumLoadRunnable implements Runnable {

	private final List albums;
	final DetailLoadTask owner;

	AlbumLoadRunnable(DetailLoadTask owner, List albums) {
		this.owner = owner;
		this.albums = albums;
	}

	@Override
	public void run() {
		// A null list leaves the screen unchanged.
		if (this.albums == null)
			return;
		owner.detail.pendingFiles = albums;
		LocalAlbumDetail.DetailAdapter albumAdapter = owner.detail.new DetailAdapter(
				owner.detail, albums);
		owner.detail.titleView.setText(owner.detail.folderName);
		owner.detail.gridView.setAdapter(albumAdapter);
		String s;
		// The count adds this screen's selected files to those held by the AlbumManager singleton.
		// With 2 and 3 the label shows 5 and the button is enabled.
		if (owner.detail.selectedFiles.size()
				+ AlbumManager.getInstance().getSelectedCount() > 0) {
			s = String
					.format(owner.detail.getResources().getString(
							R.string.upload_loadimage_finish),
							Integer.valueOf(owner.detail.selectedFiles.size() + 
							AlbumManager.getInstance().getSelectedCount()));
			owner.detail.finishButton.setEnabled(true);
		} else {
			s = String.format(owner.detail.getResources().getString(
					R.string.upload_loadimage_finish), "0");
		}
		owner.detail.finishButton.setText(s);
	}
}
