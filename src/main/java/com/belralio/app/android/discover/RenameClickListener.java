/*
 * Validates the name typed into the rename dialog and, if it passes, sends it with the device ID
 * as a service request. A loading view stays up until RenameResponseCallback handles the reply.
 */
package com.belralio.app.android.discover;

import android.view.View;
import android.widget.EditText;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.utils.AppUtils;

 class RenameClickListener implements View.OnClickListener {

	final MainFragment owner;
	final EditText nameInput;
	 RenameClickListener(final MainFragment owner, final EditText nameInput){
		this.owner = owner;
		this.nameInput = nameInput;
		 
	}
	
	@Override
	public void onClick(View v) {
		String ssidStr = nameInput.getText().toString();
		if (null != ssidStr && ssidStr.length() > 0) {
			// The limit counts encoded bytes rather than characters, so multi-byte text reaches it
			// sooner: 22 three-byte UTF-8 characters give 66 bytes and are rejected.
			if (ssidStr.getBytes().length > 63) { // 63 bytes at most
				AppUtils.showToastMessage(owner.getActivity(), false,
						owner.getString(R.string.set_fail_name2long));
			} else if (!AppUtils.isValidInput(ssidStr)) {
				AppUtils.showToastMessage(owner.getActivity(), false,
						owner.getString(R.string.no_input_emoji));
			} else {
				// Quotes are stripped silently after validation, so a name made only of quotes
				// becomes empty and the click does nothing.
				if (ssidStr.contains("\"") || ssidStr.contains("'")) {
					ssidStr = ssidStr.replace("'", "").replace("\"", "");
				}
				if (ssidStr.length() == 0) {
					return;
				}
				MainActivity main = (MainActivity) owner.getActivity();
				AppUtils.showLoadingView(owner.getActivity());
				main.sendServiceRequest(AppPreferences
						.getInstance().getDeviceId(owner.getActivity()),
						ssidStr, new RenameResponseCallback(RenameClickListener.this, ssidStr));
			}
		}
	}
}
