/*
 * FileOpener variant that opens the cached file through IntentHelper, using the MIME type that
 * MimeTypes derives from its path after any download finishes.
 */
package com.belralio.filemanager.opener;

import android.content.Context;

import com.belralio.filemanager.util.IntentHelper;
import com.belralio.filemanager.util.MimeTypes;

public class FallbackMimeOpener extends FileOpener {

	public FallbackMimeOpener(Context context) {
		super(context);
	}

	@Override
	protected void openFile(String filePath, String fileName) {
		String mime = MimeTypes.getMimeType(filePath);
		IntentHelper.openFileWithMime(context, filePath, mime);
	}

}
