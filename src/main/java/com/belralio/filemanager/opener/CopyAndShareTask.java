/*
 * Runs on a worker thread and copies each non-directory FileInfo into the cache through
 * FileShareHelper.prepareFileUri, gathering URIs and MIME types on the helper. Directories are
 * skipped, and the loop stops as soon as the helper's cancelled flag is set. Afterwards it closes
 * the share dialog and, if any file was seen, sends the share intent.
 */
package com.belralio.filemanager.opener;

import android.net.Uri;

import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.MimeTypes;

import java.util.ArrayList;
import java.util.HashSet;

class CopyAndShareTask implements Runnable {
	final FileShareHelper owner;
	final ArrayList files;

	CopyAndShareTask(FileShareHelper owner, ArrayList files) {
		this.owner = owner;
		this.files = files;
	}

	@Override
	public void run() {
		HashSet<String> mimes = new HashSet<String>();
		Uri file;
		for (FileInfo item : (ArrayList<FileInfo>)files) {
			if (this.owner.cancelled) {
				break;
			}
			if (!item.isDir) {
				this.owner.setStatusText(item.fileName);
				mimes.add(MimeTypes.getMimeType(item.filePath));
				file = this.owner.prepareFileUri(item);
				if (file != null) {
					this.owner.uris.add(file);
				}
			}
		}
		this.owner.dismissShareDialog();
		if (!mimes.isEmpty()) {
			this.owner.mimeType = (mimes.size() == 1) ? new ArrayList<String>(
					mimes).get(0) : FileShareHelper.MIME_ANY;
			this.owner.sendShareIntent();
		}
	}
}
