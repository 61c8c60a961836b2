package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class SetPortServiceCallback implements BaseActivity.ServiceReadyListener {

	final SetPortActivity activity;
	SetPortServiceCallback(SetPortActivity activity) {
		this.activity = activity;
	}

	/**
	 * Setup waits for the service binding. Service and mac are set before initView and initData
	 * run.
	 */
	@Override
	public void onServiceBound(MainService service) {
		activity.service = service;
		activity.mac = activity.getIntent().getStringExtra("mac");
		activity.initView();
		activity.initData();
	}
	
}
