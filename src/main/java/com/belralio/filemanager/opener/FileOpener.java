/*
 * Base class that opens a remote file after caching a local copy. open names the copy from the
 * source path's hash and file name. If that file exists it is opened at once; otherwise a progress
 * dialog is shown and a new thread downloads it. Progress and completion come back through
 * OpenerTransferListener to the handler, whose MSG_DOWNLOAD_DONE case calls the subclass's
 * openFile. Every dialog and progress change is posted to that handler.
 */
package com.belralio.filemanager.opener;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.belralio.filemanager.util.FileTransfer;
import com.belralio.filemanager.util.FileUtils;
import com.belralio.filemanager.view.CircleProgressBar;

import java.io.File;

public abstract class FileOpener {
	final static String TAG = "Reader";
	final static int MSG_DOWNLOAD_FAILED = 104;
	final static int MSG_DOWNLOAD_DONE = 105;
	protected Context context;
	AlertDialog progressDialog;
	CircleProgressBar progressView;
	String filePath;
	String fileName;
	/**
	 * Volatile because dialog listeners set it on the UI thread while the download thread reads it
	 * through isCancelled.
	 */
	protected volatile boolean cancelled = false;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the opener, so openers
	 * must be constructed on a looper thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new FileOpenHandler(this);

	FileTransfer.DownloadListener downloadListener = new OpenerTransferListener(this);

	public FileOpener(Context context) {
		this.context = context;
	}

	public void open(String filePath) {
		fileName = FileUtils.getFileName(filePath);
		// For example, a source path whose hashCode is 255 and whose name is report.pdf becomes
		// <cache>/ff_report.pdf, which keeps same-named files from different paths apart unless
		// their hashes match.
		this.filePath = StorageUtils.getCacheDirectory(context).getPath() + File.separator
				+ Integer.toHexString(filePath.hashCode()) + "_" + fileName;
		File file = new File(this.filePath);
		// Any file already at that path is opened as is, with no size check.
		if (file.exists()) {
			openFile(this.filePath, fileName);
		} else {
			startDownload(this.filePath, filePath, fileName);
		}
	}

	private void startDownload(String destPath, String srcPath,
			String fileName) {
		showProgressDialog();
		new Thread(new DownloadTask(this, srcPath, destPath)).start();
	}

	void updateProgress(int percent) {
		handler.post(new ProgressUpdater(this, percent));
	}

	private void showProgressDialog() {
		handler.post(new ShowProgressDialogTask(this));
	}

	final void dismissProgressDialog() {
		handler.post(new DismissProgressTask(this));
	}

	protected abstract void openFile(String filePath, String fileName);

}
