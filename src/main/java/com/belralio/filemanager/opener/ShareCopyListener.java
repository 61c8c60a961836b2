/*
 * Listener for cache copies during sharing. It forwards progress to the share dialog and reports
 * the helper's cancelled flag. It ignores finish because CopyAndShareTask moves to the next file
 * by itself.
 */
package com.belralio.filemanager.opener;

import com.belralio.filemanager.util.FileTransfer;

class ShareCopyListener implements FileTransfer.DownloadListener {
	final FileShareHelper owner;

	ShareCopyListener(FileShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int progress) {
		owner.setShareProgress(progress);
	}

	@Override
	public void onFinish() {

	}

	@Override
	public boolean isCancelled() {
		return owner.cancelled;
	}
}
