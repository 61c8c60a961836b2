package com.belralio.filemanager.activity;

/**
 * Runnable that finishes the album activity.
 */
class FinishRunnable implements Runnable {
    final LocalAlbum album;
    
    FinishRunnable(LocalAlbum album) {
        this.album = album;
    }
    @Override
    public void run() {
        // finish() goes through the normal lifecycle, so onDestroy on the album follows later.
        album.finish();
    }
}
