/*
 * Wraps one FileInfo so that a background thread can call CachedFileResolver.downloadIfNeeded for
 * it.
 */
package com.belralio.filemanager.opener;

import com.belralio.filemanager.protocol.FileInfo;

class CacheDownloadTask implements Runnable {
	final CachedFileResolver owner;
	final FileInfo item;

	CacheDownloadTask(CachedFileResolver owner, FileInfo item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void run() {
		owner.downloadIfNeeded(item);
	}
}
