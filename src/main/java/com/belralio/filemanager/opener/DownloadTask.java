/*
 * Runs FileTransfer.downloadToPath on a background thread and reports through the opener's
 * downloadListener. Any exception becomes MSG_DOWNLOAD_FAILED on the opener's handler, which
 * closes the progress dialog.
 */
package com.belralio.filemanager.opener;

import com.belralio.filemanager.util.FileTransfer;

class DownloadTask implements Runnable {
	final FileOpener owner;
	final String url;
	final String path;

	DownloadTask(FileOpener owner, String source, String dest) {
		this.owner = owner;
		this.url = source;
		this.path = dest;
	}

	@Override
	public void run() {
		try {
			FileTransfer.downloadToPath(url, path, owner.downloadListener);
		} catch (Exception exc) {
			owner.handler.sendEmptyMessage(FileOpener.MSG_DOWNLOAD_FAILED);
			exc.printStackTrace();
		}
	}
}
