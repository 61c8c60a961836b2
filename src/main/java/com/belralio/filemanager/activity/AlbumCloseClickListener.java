/*
 * Closes the given LocalAlbum activity by calling its finish method each time the attached view is
 * tapped.
 */
package com.belralio.filemanager.activity;

import android.view.View;

class AlbumCloseClickListener implements View.OnClickListener {

    final LocalAlbum album;

    AlbumCloseClickListener(LocalAlbum album) {
        this.album=album;
    }

    @Override
    public void onClick(View view) {
        album.finish();
    }
}
