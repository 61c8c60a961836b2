package com.belralio.filemanager.activity;

import com.belralio.filemanager.util.AlbumManager;

/**
 * Scans the albums, then updates the album screen on the UI thread.
 */
class ScanTask implements Runnable {
    final LocalAlbum album;
    
    ScanTask(LocalAlbum album) {
        this.album = album;
    }
    @Override
    public void run() {
        // scan() runs on whatever thread runs this task. Only the screen update is posted to the
        // main thread.
        AlbumManager.getInstance().scan();
        album.runOnUiThread(new ScanUiUpdateTask(this));
    }
}
