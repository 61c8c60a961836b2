package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class SetPortServiceCallback implements BaseActivity.ServiceReadyListener {

	final SetPortActivity activity;
	SetPortServiceCallback(SetPortActivity activity) {
		this.activity = activity;
	}

	/**
	 * Setup waits for the service binding. Service and token are set before bindViews and initPortList
	 * run.
	 */
	@Override
	public void onServiceBound(MainService service) {
		activity.service = service;
		activity.token = activity.getIntent().getStringExtra("mac");
		activity.bindViews();
		activity.initPortList();
	}
	
}
