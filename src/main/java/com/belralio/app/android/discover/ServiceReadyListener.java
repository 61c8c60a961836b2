/*
 * ServiceReadyListener runs MainFragment's bind-device check as soon as the main service is ready.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.services.MainService;

class ServiceReadyListener implements ServiceStartListener {
	final MainFragment owner;

	ServiceReadyListener(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceReady(MainService service) {
		this.owner.checkBindDevice();
	}
}
