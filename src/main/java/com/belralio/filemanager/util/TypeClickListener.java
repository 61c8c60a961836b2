/*
 * Maps a choice from the four-item type dialog to a MIME type and opens the stored path with it.
 */
package com.belralio.filemanager.util;

import android.content.Context;
import android.content.DialogInterface;

final class TypeClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final String path;

	TypeClickListener(Context context, String fileName) {
		this.context = context;
		this.path = fileName;
	}
	@Override public void onClick(DialogInterface dialog, int which) {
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
		IntentHelper.openFileWithMime(context, path, mime);
	}
}
