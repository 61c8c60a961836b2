/*
 * Maps a FileInfo to a path in the app's cache directory and fills that path in the background.
 * resolve builds the path from the cache directory and the item's fileName, then starts a thread
 * running CacheDownloadTask. It returns at once, so the file may still be missing or partial when
 * the caller gets the path. The thread calls downloadIfNeeded, which keeps the path inside the
 * cache directory and downloads only when the copy is missing or shorter than the source.
 */
package com.belralio.filemanager.opener;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileTransfer;

import java.io.File;
import java.io.IOException;

public class CachedFileResolver {
	private String cachedPath;
	private Context context;
	private FileTransfer.DownloadListener listener = new NoopTransferListener(this);

	public CachedFileResolver(Context context) {
		this.context = context;
	}

	public String resolve(FileInfo item) {
		cachedPath = StorageUtils.getCacheDirectory(context).getPath() + File.separator
				+ item.fileName;
		new Thread(new CacheDownloadTask(this, item)).start();

		return cachedPath;
	}

	// Downloads again when the cached copy is missing or smaller than the source file.
	final void downloadIfNeeded(FileInfo item) {
		try {
			String path = StorageUtils.getCacheDirectory(context).getPath() + File.separator
					+ item.fileName;
			File file = new File(path);
			if (!isInsideDirectory(new File(StorageUtils.getCacheDirectory(context).getPath()), file)) {
				throw new IOException("Path outside cache directory: " + path);
			}
			// For example, a fileSize of 1000 against a local length of 400 downloads again, while
			// a local length of 1000 or more skips the transfer.
			if (!file.exists() || item.fileSize > file.length()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
				FileTransfer.downloadFile(item.filePath, file, listener);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Canonical paths resolve ".." and links. The added separator stops a base of /cache from
	 * matching /cache2/x.
	 */
	private static boolean isInsideDirectory(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}
}
