/*
 * Closes the settings screen by finishing SettingActivity when its close control is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

//关闭-设置界面
class CloseClickListener2 implements View.OnClickListener
{
	final SettingActivity activity;

	CloseClickListener2(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
