/*
 * Posted to the share helper's handler to close the copy dialog if it is showing and then drop the
 * reference, printing any exception.
 */
package com.belralio.filemanager.opener;

class DismissShareDialogTask implements Runnable {
	final FileShareHelper owner;

	DismissShareDialogTask(FileShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (owner.dialog != null && owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			owner.dialog = null;
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
}
