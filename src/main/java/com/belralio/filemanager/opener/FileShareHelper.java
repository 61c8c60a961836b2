/*
 * Shares a list of FileInfo items through a system chooser, either from their own paths or after
 * copying each one into the cache directory. With copyToCache, share shows a progress dialog and
 * starts CopyAndShareTask, which calls prepareFileUri for each file and sendShareIntent at the
 * end, all on its thread. Otherwise collectUris builds URIs from the original paths and sends them
 * on the caller's thread. uris, mimeType and cancelled are shared by the worker, the dialog
 * listeners and the intent tasks. The chooser starts through MainActivity.runOnUiThread, so
 * context must be that activity.
 */
package com.belralio.filemanager.opener;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileTransfer;
import com.belralio.filemanager.util.MimeTypes;
import com.belralio.filemanager.view.CircleProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class FileShareHelper {
	final static String MIME_ANY = "*/*";
	private boolean copyToCache;
	Context context;
	private ArrayList<FileInfo> files;
	String mimeType;
	ArrayList<Uri> uris;
	/**
	 * Bound to the looper of the constructing thread, so dialog and progress updates posted here
	 * run there.
	 */
	protected Handler handler = new Handler();
	TextView fileNameView;
	CircleProgressBar progressView;
	protected ProgressDialog progressDialog;
	protected boolean cancelled = false;
	private FileTransfer.DownloadListener copyListener = new ShareCopyListener(this);
	AlertDialog dialog;

	public FileShareHelper(Context context, boolean copyToCache,
			ArrayList<FileInfo> files) {
		this.context = context;
		uris = new ArrayList<Uri>();
		this.copyToCache = copyToCache;
		this.files = files;
	}

	public void share() {
		if (copyToCache) {
			copyAndShare(files);
		} else {
			collectUris(files);
		}
	}

	final void sendShareIntent() {
		// A single URI uses ACTION_SEND; any other count uses SEND_MULTIPLE, including zero when
		// every copy failed.
		if (!cancelled) {
			if (uris.size() == 1) {
				shareSingle(uris.get(0), mimeType);
			} else {
				shareMultiple(uris, mimeType);
			}
		}
	}

	private void copyAndShare(ArrayList<FileInfo> files) {
		showShareDialog();
		new Thread(new CopyAndShareTask(this, files)).start();
	}

	Uri prepareFileUri(FileInfo item) {
		Uri file = null;
		File f = null;
		try {
			File base = new File(StorageUtils.getCacheDirectory(context).getPath());
			File candidate = new File(StorageUtils.getCacheDirectory(context).getPath()
					+ File.separator + item.fileName);
			if (!isInsideDirectory(base, candidate)) {
				throw new IOException("Path outside cache directory: "
						+ candidate.getPath());
			}
			f = candidate;
			// An existing file is deleted and copied again.
			if (!f.exists() || f.delete()) {
				f.getParentFile().mkdirs();
				f.createNewFile();
				// copyListener forwards progress to the dialog and exposes the cancelled flag to
				// the transfer.
				FileTransfer.downloadFile(item.filePath, f, copyListener);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			// Removes the partial or rejected file so the item is left out of the share.
			if (f != null) {
				f.delete();
				f = null;
			}
		}
		// Null when the path check, the copy or anything before them throws.
		return f != null ? Uri.fromFile(f) : file;
	}

	/**
	 * Same canonical-prefix rule as CachedFileResolver. With a base of /data/cache, a name of ../x
	 * resolves to /data/x, which lacks the /data/cache/ prefix and is rejected.
	 */
	private static boolean isInsideDirectory(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	private void collectUris(ArrayList<FileInfo> files) {
		HashSet<String> mimes = new HashSet<String>();
		File file;
		for (FileInfo fileItem : files) {
			if (!fileItem.isDir) {
				mimes.add(MimeTypes.getMimeType(fileItem.filePath));
				file = new File(fileItem.filePath);
				// Nothing is copied on this path; each URI points at the original file.
				uris.add(Uri.fromFile(file));
			}
		}
		if (!mimes.isEmpty()) {
			mimeType = (mimes.size() == 1) ? new ArrayList<String>(mimes).get(0)
					: MIME_ANY;
			sendShareIntent();
		}
	}

	private void shareMultiple(ArrayList<Uri> uris, String mime) {
		((MainActivity) context).runOnUiThread(new ShareMultipleIntentTask(
				this, mime, uris));
	}

	private void shareSingle(Uri uri, String mime) {
		((MainActivity) context).runOnUiThread(new ShareSingleIntentTask(this,
				mime, uri));
	}

	void setStatusText(String msg) {
		handler.post(new StatusTextUpdater(this, msg));
	}

	void setShareProgress(int percent) {
		handler.post(new ShareProgressUpdater(this, percent));
	}

	private void showShareDialog() {
		handler.post(new ShowShareDialogTask(this));
	}

	final void dismissShareDialog() {
		handler.post(new DismissShareDialogTask(this));
	}
}
