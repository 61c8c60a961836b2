package com.belralio.filemanager.activity;

/**
 * Runnable that does nothing.
 */
class NoOpRunnable implements Runnable {
    final LocalAlbum album;
    
    NoOpRunnable(LocalAlbum album) {
        this.album = album;
    }
    /**
     * Running this changes nothing.
     */
    @Override
    public void run() {
        // Do nothing
    }
}
