package com.belralio.filemanager.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import com.belralio.app.android.R;

/**
 * Opens files with other apps and tells the user when that fails.
 */
public class IntentOpener {

	public static void showError(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void showMessage(Context context, int messageId) {
		Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
	}

	/** True when some installed app can take the intent. */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		return !context.getPackageManager()
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	/** The root folder of the phone's storage. */
	public static String getRootPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** Opens a file of the phone with the app that views its type. */
	public static void open(Context context, String filePath) {
		IntentHelper.openFileWithMime(context, filePath, MimeTypes.getMimeType(filePath));
	}
}
