/*
 * Copies bundled assets into the app's private files directory so they can be read from ordinary
 * paths. Each ensure method checks a target under getFilesDir and does work only when it is
 * missing or empty. Zip assets go through extractZip, certificates through copyCertificate on the
 * calling thread, and the font through a FontCopier on a new thread. Paths are built by joining
 * the files directory's absolute path with the slash-bounded directory constants.
 */
package org.selvevel.player.util;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class AssetUtils {

	public static final String TAG = "AssetUtils";

	/**
	 * copyStream reads 4096 bytes at a time, while extractZip reads a quarter of that, 1024.
	 */
	public static final int BUFFER_SIZE = 4096;

	public static final String ARIAL_FONT_FILE = "arial.ttf";
	public static final String VIDON_CN_CRT_FILE = "vidon_cn.crt";
	public static final String VIDON_CRT_FILE = "vidon.crt";
	public static final String ASSETS_DIR = "assets";
	public static final String FONTS_DIR = "/media/Fonts/";
	public static final String CRT_DIR = "/crt/";
	public static final String ASSETS_ZIP_FILE = "assets.zip";
	public static final String SHADERS_ZIP_FILE = "shaders.zip";
	public static final String SETTINGS_ZIP_FILE = "settings.zip";
	public static final String LIB_ZIP_FILE = "lib.zip";
	public static final String USERINFO_DIR = "/userinfo/";
	public static final String SYSTEM_DIR = "/system/";
	public static final String LIB_DIR = "/lib";

	/**
	 * Writes the asset under the same name in private storage, replacing any earlier file, and
	 * returns that file. Unlike the other helpers it passes the IOException to the caller, after
	 * try-with-resources has closed both streams.
	 */
	public static File copyAsset(final Context appContext, final String assetName) throws IOException {
		try (final InputStream in = appContext.getAssets().open(assetName);
				final FileOutputStream out = appContext.openFileOutput(assetName, Context.MODE_PRIVATE)) {
			copyStream(in, out);
		}
		return appContext.getFileStreamPath(assetName);
	}

	public static void ensureShaders(final Activity activity) {
		final File filesDir = activity.getFilesDir();
		// The check looks in system/shaders/ while the zip is extracted into system/, so it counts
		// as done only when the archive's entries sit under a shaders/ folder. ensureLib and
		// ensureSettings follow the same pattern.
		File folder = new File(filesDir.getAbsoluteFile() + SYSTEM_DIR +"shaders/");
		// Extracts only when the folder is missing, unlistable or empty. A failed extraction
		// removes what it wrote.
		if (!(folder.exists()) || (folder.listFiles() == null) || folder.listFiles().length == 0) {
			AssetUtils.extractZip(activity, SHADERS_ZIP_FILE, SYSTEM_DIR);
		}
	}
	
	public static void ensureLib(final Activity activity) {
		final File filesDir = activity.getFilesDir();
		File folder = new File(filesDir.getAbsoluteFile() + SYSTEM_DIR+"lib/");
		if (!(folder.exists()) || (folder.listFiles() == null) || folder.listFiles().length == 0) {
			AssetUtils.extractZip(activity, LIB_ZIP_FILE, SYSTEM_DIR);
		}
	}

	public static void ensureSettings(final Activity activity) {
		final File filesDir = activity.getFilesDir();
		final File folder = new File(filesDir.getAbsoluteFile() + SYSTEM_DIR+"settings/");
		if (!(folder.exists()) || (folder.listFiles() == null) || folder.listFiles().length == 0) {
			AssetUtils.extractZip(activity, SETTINGS_ZIP_FILE, SYSTEM_DIR);
		}
	}
	
	/**
	 * Deletes only plain files directly inside the folder, then the folder itself. File.delete
	 * fails on a non-empty directory, so any subfolder leaves the folder in place.
	 */
	public static void deleteShaders(final Activity activity){
		final File filesDir = activity.getFilesDir();
		final File folder = new File(filesDir.getAbsoluteFile() + SYSTEM_DIR+"shaders/");
		if (folder!=null&&folder.exists()) {
			File[] files = folder.listFiles();
			for(int i=0;i<files.length;i++){
				File file = files[i];
				if (file != null && file.isFile()) {
					file.delete();
				}
			}
			folder.delete();
		}
	}

	/** Extract the files from assets zip file */
	public static void extractZip(final Activity activity, final String zipFile, final String path) {
		// Each folder and file made from an entry is added in creation order so the catch block
		// can undo them. The root folder made below is not added and stays.
		final List<File> created = new ArrayList<File>();
		ZipInputStream zipInputStream = null;
		FileOutputStream fos = null;
		try {
			File filesDir = activity.getFilesDir();
			File rootFolder = new File(filesDir.getAbsoluteFile() + path);
			if (!(rootFolder.exists())) {
				rootFolder.mkdirs();
			}
			String rootPath = rootFolder.getAbsolutePath();
			InputStream inputStream = activity.getAssets().open(zipFile);
			zipInputStream = new ZipInputStream(inputStream);
			ZipEntry zipEntry = null;
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				String fName = zipEntry.getName();
				if (zipEntry.isDirectory()) {
					// Directory entry names end with a slash, which is cut off: "shaders/" becomes
					// the folder "shaders".
					String tempParentFolder = fName.substring(0, fName.length() - 1);
					File parentFolder = new File(rootPath + File.separator + tempParentFolder);
					parentFolder.mkdirs();
					created.add(parentFolder);
				} else {
					File file = new File(rootPath + File.separator + fName);
					created.add(file);
					// createNewFile throws IOException when the parent folder is missing, so a
					// file entry with no earlier folder entry ends the extraction and triggers the
					// cleanup. An existing file is reused and truncated by the stream below.
					file.createNewFile();
					// get the output stream of the file
					fos = new FileOutputStream(file);
					int ch;
					byte[] buffer = new byte[BUFFER_SIZE/4];
					// read returns only bytes of the current entry and -1 at its end, so each file
					// gets exactly its own entry's bytes.
					while ((ch = zipInputStream.read(buffer)) != -1) {
						fos.write(buffer, 0, ch);
						fos.flush();
					}
					fos.close();
					// Cleared after closing so the catch block does not close a finished stream
					// again.
					fos = null;
				}
			}
			// Closing it also closes the asset stream it wraps.
			zipInputStream.close();

		} catch (IOException e) {
			// Only IOException is handled. It is printed, not thrown, so callers can tell success
			// only by the files present.
			e.printStackTrace();
			try {
				if (fos != null) fos.close();
				if (zipInputStream != null) zipInputStream.close();
			} catch (IOException ignored) {
			}
			// Remove what was extracted, children before their folders, so the next check retries.
			for (int i = created.size() - 1; i >= 0; i--) {
				created.get(i).delete();
			}
		}
	}

	public static void ensureFont(final Activity activity) {
		final File dir = activity.getFilesDir();
		final File file = new File(dir.getAbsoluteFile() + FONTS_DIR, ARIAL_FONT_FILE);
		// The copy runs on a new thread, so this returns before the file is written and callers
		// cannot count on it existing yet.
		if (!file.exists() || file.length() == 0) {
			new Thread((new FontCopier(dir, activity))).start();
		}
	}

	public static void ensureCertificates(final Activity activity) {
		final File dir = activity.getFilesDir();
		// Each certificate is checked and copied on its own, so one that is present is left as it
		// is while the other is copied.
		File file = new File(dir.getAbsoluteFile() + CRT_DIR, VIDON_CN_CRT_FILE);
		if (!file.exists() || file.length() == 0) {
			copyCertificate(activity, dir, VIDON_CN_CRT_FILE);
		}
		file = new File(dir.getAbsoluteFile() + CRT_DIR, VIDON_CRT_FILE);
		if (!file.exists() || file.length() == 0) {
			copyCertificate(activity, dir, VIDON_CRT_FILE);
		}
	}

	public static String getCertPath(final Activity activity) {
		// The result keeps CRT_DIR's trailing slash, giving files-dir/crt/.
		return activity.getFilesDir().getAbsolutePath() + CRT_DIR;
	}

	public static String getUserInfoPath(final Activity activity) {
		final File filesDir = activity.getFilesDir();
		// The folder is created on first use. getAbsolutePath drops the trailing slash, so the
		// result ends in "userinfo".
		File file = new File(filesDir.getAbsoluteFile() + USERINFO_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}

	private static void copyCertificate(final Activity activity, final File dir, final String fileName) {
		try {
			// A child path with a leading slash still resolves under dir, so the target is
			// dir/crt/.
			final File assets = new File(dir, CRT_DIR);
			assets.mkdirs();
			try (InputStream in = activity.getAssets().open(fileName);
					FileOutputStream out = new FileOutputStream(new File(assets.getAbsoluteFile(), fileName))) {
				copyStream(in, out);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A partly written file would pass the length check, so it is removed.
			new File(new File(dir, CRT_DIR), fileName).delete();
		}
	}

	/**
	 * Neither flushes nor closes; the caller owns both streams, as the try-with-resources blocks
	 * show.
	 */
	public static void copyStream(final InputStream in, final OutputStream out) throws IOException {
		final byte[] buffer = new byte[BUFFER_SIZE];
		for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
			out.write(buffer, 0, read);
		}
	}
}
