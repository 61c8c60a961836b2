/*
 * Holds a LocalAlbumDetail.DetailAdapter reference for a view click listener whose onClick body is
 * empty.
 */
package com.belralio.filemanager.activity;

import android.view.View;

/* package */class AlbumItemClickListener2 implements View.OnClickListener {
	final LocalAlbumDetail.DetailAdapter albumAdapter;

	AlbumItemClickListener2(LocalAlbumDetail.DetailAdapter adapter) {
		this.albumAdapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
