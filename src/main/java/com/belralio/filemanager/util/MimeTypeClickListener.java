package com.belralio.filemanager.util;

import android.content.Context;
import android.content.DialogInterface;
import com.belralio.filemanager.opener.FallbackMimeOpener;

/**
 * Audio and video choices go to the in-app player with path. Text and image choices go to
 * FallbackMimeOpener with fileName, which opens its copy as the chosen type.
 */
final class MimeTypeClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final String path;
	final String fileName;

	MimeTypeClickListener(Context context, String path, String fileName) {
		this.context = context;
		this.path = path;
		this.fileName = fileName;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String mime = "*/*";
		switch (which) {
		case 0:
			mime = "text/plain";
			break;
		case 1:
			mime = "audio/*";
			break;
		case 2:
			mime = "video/*";
			break;
		case 3:
			mime = "image/*";
			break;
		}
		
		final String chosen = mime;
		if (mime.equals("audio/*") || mime.equals("video/*"))
			IntentHelper.openVideoPlayer(context, path, mime, null);
		else
			new FallbackMimeOpener(context) {
				@Override
				protected void openFile(String filePath, String fileName) {
					IntentHelper.openFileWithMime(context, filePath, chosen);
				}
			}.open(fileName);
	}
}
