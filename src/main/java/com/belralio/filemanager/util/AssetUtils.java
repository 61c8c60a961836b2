package com.belralio.filemanager.util;

import android.app.Activity;
import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Utility class for extracting, copying, and managing asset files
 * (ZIP archives, fonts, certificates, etc.) from the APK into the app's
 * internal storage.
 */
public final class AssetUtils {

    public static final String LOG_TAG = "AssetUtils";
    /**
     * Buffer for copyStream only. unzipAsset uses its own 1 KB buffer.
     */
    public static final int BUFFER_SIZE = 4096;

    // Asset file names
    public static final String ASSETS_ZIP = "assets.zip";
    public static final String SHADERS_ZIP = "shaders.zip";
    public static final String LIB_ZIP = "lib.zip";
    public static final String SETTINGS_ZIP = "settings.zip";

    // Certificate file names
    public static final String VIDON_CRT = "vidon.crt";
    public static final String VIDON_CN_CRT = "vidon_cn.crt";
    public static final String ARIAL_FONT_FILE = "arial.ttf";

    // Directory paths
    public static final String ASSETS_FOLDER = "assets";
    public static final String SYSTEM_DIR = "/system/";
    public static final String LIB_DIR = "/lib";
    public static final String FONTS_DIR = "/media/Fonts/";
    public static final String CRT_DIR = "/crt/";
    public static final String USERINFO_DIR = "/userinfo/";

    // -------------------------------------------------------------------------
    // Low-level stream utility
    // -------------------------------------------------------------------------

    /**
     * Copies bytes from the input stream to the output stream using a 4KB buffer.
     * Closes neither stream after copying.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead;

        // The loop ends only at end of stream (-1). Both streams stay open, and the caller must
        // close them.
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Copies a single asset file from the APK's assets directory into the app's
     * internal files directory (see {@link Context#getFileStreamPath(String)}).
     *
     * @param activity  any Context used to access assets and file storage
     * @param assetName the file name inside the APK assets folder
     * @return the newly created internal {@link File}
     * @throws IOException if the asset cannot be read or the destination cannot be written
     */
    public static File copyAssetToFiles(Context activity, String assetName) throws IOException {
        // The asset name is also the output file name. openFileOutput rejects names that contain a
        // path separator, so assetName must be a bare file name.
        // MODE_PRIVATE truncates an existing file of the same name, so each call replaces the
        // earlier copy.
        try (InputStream inputStream = activity.getAssets().open(assetName);
                FileOutputStream fileOutputStream = activity.openFileOutput(assetName, Context.MODE_PRIVATE)) {
            copyStream(inputStream, fileOutputStream);
        }
        // This is the path just written to. getFileStreamPath only builds the path; it does not
        // check that the file exists.
        return activity.getFileStreamPath(assetName);
    }

    // -------------------------------------------------------------------------
    // ZIP extraction
    // -------------------------------------------------------------------------

    /**
     * Extracts shaders.zip only if the shaders directory is missing or empty.
     * Idempotent: safe to call multiple times.
     *
     * @param activity the Activity providing file storage and asset access
     */
    public static void extractShadersIfMissing(Activity activity) {
        File filesDir = activity.getFilesDir();
        // Resolves to <filesDir>/system/shaders/. The zip is extracted into /system/, so this
        // check only turns false if the archive's entries sit under a top-level shaders/ folder.
        File shadersDir = new File(filesDir.getAbsoluteFile() + SYSTEM_DIR + "shaders" + File.separator);

        // listFiles returns null when the path is not a readable directory, so null and zero
        // entries both trigger extraction. A folder holding even one entry counts as extracted.
        boolean needsExtraction = !shadersDir.exists()
                || shadersDir.listFiles() == null
                || shadersDir.listFiles().length == 0;

        if (needsExtraction) {
            // Extracts into SYSTEM_DIR, not into the shaders folder itself.
            unzipAsset(activity, SHADERS_ZIP, SYSTEM_DIR);
        }
    }

    /**
     * Extracts lib.zip only if the lib directory is missing or empty.
     * Idempotent: safe to call multiple times.
     *
     * @param activity the Activity providing file storage and asset access
     */
    public static void extractLibIfMissing(Activity activity) {
        File filesDir = activity.getFilesDir();
        // Resolves to <filesDir>/system/lib/, so lib.zip must hold a top-level lib/ folder for
        // this check to pass after extraction.
        File libDir = new File(filesDir.getAbsoluteFile() + SYSTEM_DIR + "lib" + File.separator);

        boolean needsExtraction = !libDir.exists()
                || libDir.listFiles() == null
                || libDir.listFiles().length == 0;

        if (needsExtraction) {
            unzipAsset(activity, LIB_ZIP, SYSTEM_DIR);
        }
    }

    /**
     * Extracts settings.zip only if the settings directory is missing or empty.
     * Idempotent: safe to call multiple times.
     *
     * @param activity the Activity providing file storage and asset access
     */
    public static void extractSettingsIfMissing(Activity activity) {
        File filesDir = activity.getFilesDir();
        // Resolves to <filesDir>/system/settings/, so settings.zip must hold a top-level settings/
        // folder.
        File settingsDir = new File(filesDir.getAbsoluteFile() + SYSTEM_DIR + "settings" + File.separator);

        boolean needsExtraction = !settingsDir.exists()
                || settingsDir.listFiles() == null
                || settingsDir.listFiles().length == 0;

        if (needsExtraction) {
            unzipAsset(activity, SETTINGS_ZIP, SYSTEM_DIR);
        }
    }

    // -------------------------------------------------------------------------
    // Cleanup
    // -------------------------------------------------------------------------

    /**
     * Deletes the files directly inside the shaders directory and then
     * deletes the directory itself.
     *
     * @param activity the Activity providing file storage access
     */
    public static void deleteShaders(Activity activity) {
        File filesDir = activity.getFilesDir();
        File shadersDir = new File(filesDir.getAbsoluteFile() + SYSTEM_DIR + "shaders" + File.separator);

        if (shadersDir != null && shadersDir.exists()) {
            File[] listFile = shadersDir.listFiles();
            // Only regular files directly inside are removed. Subfolders and their contents are
            // left in place.
            for (int i = 0; i < listFile.length; i++) {
                File file = listFile[i];
                if (file != null && file.isFile()) {
                    file.delete();
                }
            }
            // File.delete removes only empty directories, so this succeeds only if the loop left
            // nothing behind.
            shadersDir.delete();
        }
    }

    // -------------------------------------------------------------------------
    // Low-level ZIP extraction
    // -------------------------------------------------------------------------

    /**
     * Extracts all entries from a ZIP asset file into the specified sub-directory
     * under the app's files directory.
     *
     * <p>The target directory is created if it does not exist. Directory entries
     * of the ZIP are created as directories; for each file entry the output file
     * is created and populated from the ZIP input stream.</p>
     *
     * @param activity         the Activity providing file storage and asset access
     * @param zipAssetFileName the file name of the ZIP asset in the APK assets folder
     * @param targetDir        the relative directory under files/ where the contents
     *                         should be extracted (e.g. "/system/")
     */
    public static void unzipAsset(Activity activity, String zipAssetFileName, String targetDir) {
        // Any IOException ends extraction at the entry being written and is swallowed. Entries
        // written before it are deleted again, so the ...IfMissing checks retry on a later call.
        List<File> extracted = new ArrayList<>();
        ZipInputStream zipInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File filesDir = activity.getFilesDir();
            // targetDir is appended as a plain string, so it must start with a separator. For
            // example, "/system/" gives <filesDir>/system/.
            File targetDirectory = new File(filesDir.getAbsoluteFile() + targetDir);

            if (!targetDirectory.exists()) {
                targetDirectory.mkdirs();
            }

            String unzipLocation = targetDirectory.getAbsolutePath();

            // The ZipInputStream wraps this stream, so closing zipInputStream below also closes
            // it.
            InputStream fileInputStream = activity.getAssets().open(zipAssetFileName);
            zipInputStream = new ZipInputStream(fileInputStream);

            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String entryName = zipEntry.getName();

                // Directory entry names end with "/". Dropping the last character gives the folder
                // path, e.g. "shaders/" becomes "shaders".
                if (zipEntry.isDirectory()) {
                    // Create nested directories; strip trailing slash and handle nesting
                    String dirName = entryName.substring(0, entryName.length() - 1);
                    File dir = new File(unzipLocation + File.separator + dirName);
                    dir.mkdirs();
                    extracted.add(dir);
                } else {
                    // Entry names are joined to the target path as given. Parent folders are not
                    // created here, so a folder's directory entry must come before its files in
                    // the archive, or createNewFile throws.
                    File outputFile = new File(unzipLocation + File.separator + entryName);
                    // createNewFile returns false for an existing file. FileOutputStream then
                    // truncates that file, so re-extraction overwrites it.
                    outputFile.createNewFile();
                    extracted.add(outputFile);

                    fileOutputStream = new FileOutputStream(outputFile);
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so this loop copies exactly one entry.
                    while ((bytesRead = zipInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, bytesRead);
                        fileOutputStream.flush();
                    }
                    fileOutputStream.close();
                    fileOutputStream = null;
                }
            }

            zipInputStream.close();
        } catch (IOException e) {
            // Extraction failures are not reported; the partial output is removed.
            closeQuietly(fileOutputStream);
            closeQuietly(zipInputStream);
            for (int i = extracted.size() - 1; i >= 0; i--) {
                extracted.get(i).delete();
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing else to do.
            }
        }
    }

    // -------------------------------------------------------------------------
    // Font, certificate, and user-info management
    // -------------------------------------------------------------------------

    /**
     * Copies arial.ttf from the APK assets folder to files/media/Fonts/arial.ttf
     * on a background thread, only if the file is missing or has zero length.
     *
     * @param activity the Activity providing file storage and asset access
     */
    public static void copyFontIfMissing(Activity activity) {
        File filesDir = activity.getFilesDir();
        // Resolves to <filesDir>/media/Fonts/arial.ttf.
        File fontFile = new File(filesDir.getAbsoluteFile() + FONTS_DIR, ARIAL_FONT_FILE);

        // A zero-length file counts as missing. This covers a copy that created the file but wrote
        // nothing.
        if (!fontFile.exists() || fontFile.length() == 0) {
            // The copy runs on a new thread and this method returns at once, so the font may not
            // exist yet when it returns. Calls made before the first copy finishes each start
            // another copy.
            new Thread(new FontCopyTask(filesDir, activity)).start();
        }
    }

    /**
     * Copies vidon_cn.crt and vidon.crt from the APK assets folder to
     * files/crt/ only if each certificate file is missing or has zero length.
     *
     * @param activity the Activity providing file storage and asset access
     */
    public static void copyCertificatesIfMissing(Activity activity) {
        File filesDir = activity.getFilesDir();

        // Each certificate is checked and copied separately, so an existing file never prevents
        // the other one from being copied.
        File vidonCnCert = new File(filesDir.getAbsoluteFile() + CRT_DIR, VIDON_CN_CRT);
        if (!vidonCnCert.exists() || vidonCnCert.length() == 0) {
            copyAssetToDir(activity, filesDir, VIDON_CN_CRT);
        }

        File vidonCert = new File(filesDir.getAbsoluteFile() + CRT_DIR, VIDON_CRT);
        if (!vidonCert.exists() || vidonCert.length() == 0) {
            copyAssetToDir(activity, filesDir, VIDON_CRT);
        }
    }

    /**
     * Returns the absolute path of the crt directory inside the app's files directory.
     *
     * @param activity the Activity providing file storage access
     * @return absolute path string ending with "/crt/"
     */
    public static String getCrtPath(Activity activity) {
        File filesDir = activity.getFilesDir();
        // Builds a string such as <filesDir>/crt/ with a trailing slash. The folder itself is not
        // created here.
        String crtPath = filesDir.getAbsolutePath() + CRT_DIR;
        return crtPath;
    }

    /**
     * Returns the absolute path of the userinfo directory inside the app's
     * files directory, creating it if it does not yet exist.
     *
     * @param activity the Activity providing file storage access
     * @return absolute path of the userinfo directory
     */
    public static String getUserInfoDir(Activity activity) {
        File filesDir = activity.getFilesDir();
        // File drops the trailing slash of USERINFO_DIR.
        File userinfoDir = new File(filesDir.getAbsoluteFile() + USERINFO_DIR);

        if (!userinfoDir.exists()) {
            userinfoDir.mkdirs();
        }

        // Unlike getCrtPath, the returned path has no trailing separator.
        return userinfoDir.getAbsolutePath();
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------

    /**
     * Copies an asset file from the APK assets folder to a target sub-directory
     * ("/crt/") under the given root directory.
     *
     * @param activity  the Activity providing asset access
     * @param rootDir   the root files directory
     * @param assetName the file name inside the APK assets folder
     */
    private static void copyAssetToDir(Activity activity, File rootDir, String assetName) {
        try {
            // The leading slash in "/crt/" does not make it absolute. File resolves it under
            // rootDir.
            File targetDir = new File(rootDir, CRT_DIR);
            // mkdirs returns false when the folder already exists. The write below fails on its
            // own if the folder is still missing.
            targetDir.mkdirs();

            try (InputStream inputStream = activity.getAssets().open(assetName);
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            new File(targetDir.getAbsoluteFile(), assetName))) {
                copyStream(inputStream, fileOutputStream);
            }
        } catch (IOException e) {
            // Errors are only logged and the caller gets no signal. The partly written file is
            // deleted, so a later call retries while the file is still missing or empty.
            e.printStackTrace();
            new File(new File(rootDir, CRT_DIR), assetName).delete();
        }
    }
}
