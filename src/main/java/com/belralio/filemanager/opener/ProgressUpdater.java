/*
 * Sets the download progress bar to a percent on the handler thread, and does nothing before the
 * dialog has created the bar.
 */
package com.belralio.filemanager.opener;

class ProgressUpdater implements Runnable {
	final FileOpener owner;
	final int progress;

	ProgressUpdater(FileOpener owner, int progress) {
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
