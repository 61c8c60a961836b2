/*
 * Background job for LocalAlbumDetail: it rescans, collects the images of the detail's folderName,
 * then hands that list to an AlbumLoadRunnable posted to the UI thread.
 */
package com.belralio.filemanager.activity;

import com.belralio.filemanager.util.AlbumManager;

import java.util.List;

class DetailLoadTask implements Runnable {
    final LocalAlbumDetail detail;

    DetailLoadTask(LocalAlbumDetail detail) {
        this.detail = detail;
    }
    @Override
    public void run() {
        detail.albumManager.scan();
        final List<AlbumManager.AlbumImage> folderImages = detail.albumManager.getImagesIn(detail.folderName);
        detail.runOnUiThread(new AlbumLoadRunnable(this, folderImages));
    }
}
