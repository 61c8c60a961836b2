/*
 * Download listener for CachedFileResolver that ignores progress and completion and never reports
 * cancellation.
 */
package com.belralio.filemanager.opener;

import com.belralio.filemanager.util.FileTransfer;

class NoopTransferListener implements FileTransfer.DownloadListener {
	final CachedFileResolver cache;

	NoopTransferListener(CachedFileResolver cache) {
		this.cache = cache;
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public boolean isCancelled() {
		return false;
	}
}
