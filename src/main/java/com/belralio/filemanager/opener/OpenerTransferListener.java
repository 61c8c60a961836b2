/*
 * Bridges FileTransfer callbacks to a FileOpener: progress is posted to the dialog, finish sends
 * MSG_DOWNLOAD_DONE, and isCancelled returns the opener's cancelled flag.
 */
package com.belralio.filemanager.opener;

import com.belralio.filemanager.util.FileTransfer;

class OpenerTransferListener implements FileTransfer.DownloadListener {
	final FileOpener owner;

	OpenerTransferListener(FileOpener owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int progress) {
		owner.updateProgress(progress);
	}

	@Override
	public void onFinish() {
		owner.handler.sendEmptyMessage(FileOpener.MSG_DOWNLOAD_DONE);
	}

	@Override
	public boolean isCancelled() {
		return owner.cancelled;
	}
}
