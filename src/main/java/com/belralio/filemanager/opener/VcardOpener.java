/*
 * FileOpener variant that opens the cached file through IntentHelper with the type fixed to
 * text/x-vcard.
 */
package com.belralio.filemanager.opener;

import android.content.Context;

import com.belralio.filemanager.util.IntentHelper;

public class VcardOpener extends FileOpener {

	public VcardOpener(Context context) {
		super(context);
	}

	@Override
	protected void openFile(String filePath, String fileName) {
		IntentHelper.openFileWithMime(context, filePath, "text/x-vcard");
	}

}
