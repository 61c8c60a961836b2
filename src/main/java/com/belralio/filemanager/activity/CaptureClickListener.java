/*
 * On click, launches the system camera with EXTRA_OUTPUT set to a file URI for AlbumManager's
 * capture path, so the picture is written to that file. The result returns to the album activity's
 * onActivityResult under request code 1.
 */
package com.belralio.filemanager.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.belralio.filemanager.util.AlbumManager;

import java.io.File;

/**
 * {@link android.view.View.OnClickListener} that starts the camera
 * and saves the picture to the capture path.
 */
class CaptureClickListener implements View.OnClickListener {
    final LocalAlbum album;
	
    CaptureClickListener(LocalAlbum album) {
        this.album = album;
    }
	
    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
        final String fileName = AlbumManager.getInstance().getCapturePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
        album.startActivityForResult(intent, 1);
    }
}
