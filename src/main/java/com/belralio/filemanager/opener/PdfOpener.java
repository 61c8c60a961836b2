/*
 * FileOpener variant that opens the cached file through IntentHelper with the type fixed to
 * application/pdf.
 */
package com.belralio.filemanager.opener;

import android.content.Context;

import com.belralio.filemanager.util.IntentHelper;

public class PdfOpener extends FileOpener {
	
	public PdfOpener(Context context) {
		super(context);
	}

	@Override
	protected void openFile(String filePath, String fileName) {
		IntentHelper.openFileWithMime(context, filePath, "application/pdf");
	}


}
