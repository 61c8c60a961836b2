/*
 * Copies the arial.ttf asset into media/Fonts/ under the given files directory when run, on the
 * thread AssetUtils.ensureFont starts. Its constants repeat AssetUtils's values. An IOException is
 * only printed, and any bytes already written stay in place.
 */
package org.selvevel.player.util;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class FontCopier implements Runnable {

	final File dir;
	final Activity activity;

	FontCopier(File _dir, Activity _activity) {
		dir = _dir;
		activity = _activity;
	}

	@Override
	public void run() {
		try {
			final File assets = new File(dir, FONTS_DIR);
			assets.mkdirs();
			try (InputStream in = activity.getAssets().open(ARIAL_FONT_FILE);
					FileOutputStream out = new FileOutputStream(new File(assets.getAbsoluteFile(), ARIAL_FONT_FILE))) {
				AssetUtils.copyStream(in, out);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static final String ARIAL_FONT_FILE = "arial.ttf";
	private static final String FONTS_DIR = "/media/Fonts/";
}
