package com.belralio.filemanager.util;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runnable task that copies arial.ttf from the APK assets folder
 * into the app's internal Fonts directory (files/media/Fonts/).
 */
final class FontCopyTask implements Runnable {

    /**
     * Root files directory. The font folder is resolved beneath it.
     */
    final File dir;

    final Activity activity;

    /**
     * Creates the task.
     *
     * @param dir      the root app files directory
     * @param activity the Activity used to access assets and write files
     */
    FontCopyTask(File dir, Activity activity) {
        this.dir = dir;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The leading slash does not make the child absolute. This resolves to
            // <dir>/media/Fonts, the same place as FONTS_DIR in AssetUtils.
            File fontDir = new File(dir, "/media/Fonts/");
            fontDir.mkdirs();

            try (InputStream inputStream = activity.getAssets().open("arial.ttf");
                 FileOutputStream fileOutputStream = new FileOutputStream(
                         new File(fontDir.getAbsoluteFile(), "arial.ttf"))) {
                AssetUtils.copyStream(inputStream, fileOutputStream);
            }
        } catch (IOException e) {
            // Errors are only logged. copyFontIfMissing rechecks for a missing or empty file, so
            // the next call retries.
            e.printStackTrace();
        }
    }
}
