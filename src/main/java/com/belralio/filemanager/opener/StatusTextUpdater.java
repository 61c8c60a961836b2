/*
 * Shows the name of the file now being copied and resets the progress bar to zero, skipping any
 * view the dialog has not created yet.
 */
package com.belralio.filemanager.opener;

class StatusTextUpdater implements Runnable {
	final FileShareHelper owner;
	final String text;

	StatusTextUpdater(FileShareHelper owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		if(owner.fileNameView != null){
		    owner.fileNameView.setText(text);
		}
		if(owner.progressView != null){
		    owner.progressView.setProgress(0);
		}
	}
}
