/*
 * Receives the check started by CheckVersionClickListener. When the checker reports true, the
 * low_version toast is shown and LED settings are not opened; otherwise openLedSettings is called
 * on the settings screen.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class CheckVersionCallback implements UpdateResultListener
{
	final CheckVersionClickListener owner;

	CheckVersionCallback(CheckVersionClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(boolean match)
	{
		if (match)
			AppUtils.showToastMessage(owner.activity, false, owner.activity.getString(R.string.low_version));
		else
			owner.activity.openLedSettings();
	}
}
