/*
 * Links FileActivity to MainService through the static FileActivity.service field. On connection
 * it stores the service, registers the activity as a view-mode listener, and sets the activity's
 * upload, duplicate, finish, progress and download callbacks. On disconnection it sets the field
 * to null.
 */
package com.belralio.filemanager.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;

class FileServiceConnection implements ServiceConnection{

    final  FileActivity activity;

    FileServiceConnection(FileActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onServiceConnected(ComponentName comp, IBinder binder) {
        MainService.LocalBinder localBinder = (MainService.LocalBinder) binder;
        // The field is static, so every helper that reads FileActivity.service uses this instance
        // until the disconnection.
        FileActivity.service = localBinder.getService();

        FileActivity.service.addViewModeListener(activity);
        FileActivity.service.setUploadListener(activity.uploadListener);
        FileActivity.service.setDupCallback(activity.dupCallback);
        FileActivity.service.setFinishCallback(activity.finishCallback);
        FileActivity.service.setProgressCallback(activity.progressCallback);
        FileActivity.service.setDownloadListener(activity.downloadListener);


    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // From here until the next connection, readers of FileActivity.service get null.
        FileActivity.service = null;
    }

}
