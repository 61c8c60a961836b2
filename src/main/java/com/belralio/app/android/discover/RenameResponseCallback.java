/*
 * Finishes a rename once the service replies by hiding the loading view. On error code 0 it sends
 * the new name as a service command, shows it, stores it in the fragment and preferences, and
 * closes the popup.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RenameResponseCallback implements ResultCallback {

	final RenameClickListener parent;
	final String name;
	RenameResponseCallback(final RenameClickListener parent, final String name){
		this.parent = parent;
		this.name = name;
	}
	
	@Override
	public void onResult(int errorCode, Object response) {
		AppUtils.dismissLoading();
		if (errorCode == 0) {
			((MainActivity) parent.owner.getActivity()).sendServiceCommand(AppPreferences
					.getInstance().getDeviceId(parent.owner.getActivity()), name);
			parent.owner.showSsidText.setText(name);
			parent.owner.setSsid(name);
			AppPreferences.getInstance().setSsid(
					name, parent.owner.getActivity());
			// The popup's dismiss listener sets renamePopup to null, so the popup may already be
			// gone by the time the reply arrives.
			if (null != parent.owner.renamePopup) {
				parent.owner.renamePopup.dismiss();
			}
		}
	}
}
