/*
 * Asks the shared AlbumManager instance to refresh when run.
 */
package com.belralio.filemanager.util;

final class RefreshRunnable implements Runnable {
	@Override
	public void run() {
		AlbumManager.instance.refresh();
	}
}
