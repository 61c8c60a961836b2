package com.belralio.filemanager.callback;

import com.belralio.app.android.services.MainService;

/**
 * Told by MainService when its view mode changes.
 */
public interface ServiceEventListener {
	void onServiceEvent(MainService.ViewMode mode);
}
