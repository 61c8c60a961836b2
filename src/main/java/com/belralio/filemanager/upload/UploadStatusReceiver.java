package com.belralio.filemanager.upload;

import android.content.Context;

/**
 * Receives the events of every upload while registered. Events arrive on the main thread.
 */
public abstract class UploadStatusReceiver {

	public void register(Context context) {
		UploadService.addReceiver(this);
	}

	public void unregister(Context context) {
		UploadService.removeReceiver(this);
	}

	public abstract void onUploadProgress(UploadInfo uploadInfo);

	public abstract void onUploadError(UploadInfo uploadInfo, Exception exception);

	public abstract void onUploadCompleted(UploadInfo uploadInfo, ServerResponse serverResponse);

	public abstract void onUploadCancelled(UploadInfo uploadInfo);
}
