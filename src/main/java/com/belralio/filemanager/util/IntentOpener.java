package com.belralio.filemanager.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Opens files with other apps and tells the user when that fails.
 */
public class IntentOpener {

	public static void showError(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
