/*
 * Receives the reply to getMainUser started by onShareClicked, dismisses that loading view, then
 * opens ShareAccountActivity only when selectedTab equals the service's user id, otherwise shows a
 * toast.
 */
package com.belralio.app.android.discover;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.ShareAccountActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ShareAccountCallback implements ResultCallback {
	final AccountFragment adapter;

	ShareAccountCallback(AccountFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResult(int resultCode, Object Result) {
		// The reply payload is never read; the choice below depends only on selectedTab and the
		// service's user id.
		AppUtils.dismissLoading();
		if (AppPreferences.getInstance().selectedTab == adapter.activity
				.getService().getUserId()) {
			Intent intent = new Intent(adapter.getActivity(),
					ShareAccountActivity.class);
			adapter.startActivity(intent);
		} else {
			AppUtils.showToastMessage(adapter.getActivity(), false,
					adapter.getString(R.string.can_not_share));
		}
	}
}
