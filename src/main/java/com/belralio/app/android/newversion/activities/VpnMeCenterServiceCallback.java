/*
 * Stores the bound main service on the me-center activity before invoking its ready hook, so code
 * run from that hook can use the service field.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class VpnMeCenterServiceCallback implements BaseServiceActivity.ServiceReadyListener {
	final VpnMeCenterActivity activity;

	VpnMeCenterServiceCallback(VpnMeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceBound(MainService service) {
		activity.service = service;
		activity.onServiceReady();
	}
}
