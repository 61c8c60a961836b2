/*
 * Handles a tap in the album list by opening LocalAlbumDetail for the folder name at the tapped
 * position, so pos must be a valid index into album.albumNames.
 */
package com.belralio.filemanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * {@link AdapterView.OnItemClickListener} that opens the detail screen
 * of the clicked album.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final LocalAlbum album;
    AlbumItemClickListener(LocalAlbum album) {
        this.album = album;
    }
    @Override
    public void onItemClick(
        android.widget.AdapterView<?> parent,
        View view,
        int pos,
        long id) {
        final Intent detailIntent = new Intent(album, LocalAlbumDetail.class);
        detailIntent.putExtra("local_folder_name", album.albumNames.get(pos));
        // Forwarding means the detail screen's result goes to whatever started the album activity;
        // this is only allowed with a plain startActivity, which is what follows.
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        album.startActivity(detailIntent);
    }
}
