package com.belralio.filemanager.activity;

import android.view.View;

/*
 * UI interaction for when scanning completes.
 */
class ScanUiUpdateTask implements Runnable {
    final ScanTask scanTask;
    ScanUiUpdateTask(ScanTask scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public void run() {
        // The activity may have been destroyed during the scan; if so, the views are left
        // untouched.
        if (!scanTask.album.destroyed) {
            scanTask.album.showAlbums();
            scanTask.album.progressBar.clearAnimation();
            ((View) scanTask.album.progressBar.getParent()).setVisibility(View.GONE);
            scanTask.album.albumList.setVisibility(View.VISIBLE);
            scanTask.album.cameraView.setVisibility(View.VISIBLE);
        }
    }
}
