/*
 * Finishes FileOpener downloads on the handler's looper: a failure only closes the progress
 * dialog, while success first opens the cached file with the subclass's openFile and then closes
 * it.
 */
package com.belralio.filemanager.opener;

import android.os.Handler;
import android.os.Message;

class FileOpenHandler extends Handler {
	final FileOpener owner;

	FileOpenHandler(FileOpener owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case FileOpener.MSG_DOWNLOAD_FAILED:
			owner.dismissProgressDialog();
			break;
		case FileOpener.MSG_DOWNLOAD_DONE:
			owner.openFile(owner.filePath, owner.fileName);
			owner.dismissProgressDialog();
			break;
		}
	}
}
