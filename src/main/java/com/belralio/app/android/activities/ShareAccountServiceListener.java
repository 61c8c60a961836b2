/*
 * Sets up the share-account screen once MainService is bound. The service is stored before
 * initViews, initData and bindClickListeners run, so it is already set for them; message 100 is
 * then posted with a 200 ms delay.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

//分享账号列表界面

class ShareAccountServiceListener implements BaseServiceActivity.ServiceReadyListener
{
	final ShareAccountActivity activity;

	ShareAccountServiceListener(ShareAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceBound(MainService service)
	{

		activity.service = service;
		activity.initViews();
		activity.initData();
		activity.bindClickListeners();
		activity.handler.sendEmptyMessageDelayed(100, 200);
	}
}
