/*
 * Posted to the opener's handler to close the download dialog if it is showing and then clear the
 * reference; exceptions are printed, not thrown.
 */
package com.belralio.filemanager.opener;

class DismissProgressTask implements Runnable {
	final FileOpener owner;

	DismissProgressTask(FileOpener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
				owner.progressDialog.dismiss();
			}
			owner.progressDialog = null;
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
}
