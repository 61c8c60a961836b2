/*
 * Sets the share dialog's progress bar on the handler thread, and skips the update before the bar
 * exists.
 */
package com.belralio.filemanager.opener;

class ShareProgressUpdater implements Runnable {
	final FileShareHelper owner;
	final int progress;

	ShareProgressUpdater(FileShareHelper owner, int progress) {
		this.owner = owner;
		this.progress = progress;
	}

	@Override
	public void run() {
		if(owner.progressView != null){
		    owner.progressView.setProgress(progress);
		}
	}
}
