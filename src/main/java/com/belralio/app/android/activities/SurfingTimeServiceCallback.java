/*
 * Runs once MainService is bound. The service is stored before initViews, so view setup can
 * already use it.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class SurfingTimeServiceCallback implements BaseActivity.ServiceReadyListener {

	final SetSurfingTimeActivity activity;
	SurfingTimeServiceCallback(SetSurfingTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceBound(MainService service) {
		activity.service = service;
		activity.initViews();
	}
	
}
