/*
 * Receives the firmware check started by CheckFirmwareClickListener. A true result shows the
 * low_version toast, and a false result opens the wireless configuration on the settings screen.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class CheckFirmwareCallback implements UpdateResultListener
{
	final CheckFirmwareClickListener owner;

	CheckFirmwareCallback(CheckFirmwareClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(boolean match)
	{
		if (match)
			AppUtils.showToastMessage(owner.activity, false, owner.activity.getString(R.string.low_version));
		else
			owner.activity.openWirelessConfig();
	}
}
