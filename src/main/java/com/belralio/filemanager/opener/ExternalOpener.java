/*
 * FileOpener variant that hands the cached local file to IntentOpener.open once it is present.
 */
package com.belralio.filemanager.opener;

import android.content.Context;

import com.belralio.filemanager.util.IntentOpener;

public class ExternalOpener extends FileOpener {

	public ExternalOpener(Context context) {
		super(context);
	}

	@Override
	protected void openFile(String filePath, String fileName) {
		IntentOpener.open(context, filePath);
	}

}
