/*
 * Handles taps in the mode popup. The free, study and time mode buttons map to modes 0, 1 and 2,
 * and each sends a switch request for the captured terminal MAC through owner.requestModeSwitch.
 */
package com.belralio.app.android.discover;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;

class ModeClickListener implements View.OnClickListener {
	final MainFragment owner;
	final int mode;
	final String terminalMac;

	ModeClickListener(MainFragment owner, int mode,
			String terminalMac) {
		this.owner = owner;
		this.mode = mode;
		this.terminalMac = terminalMac;
	}

	public void onClick(View v) {
		// A request is sent only when the tapped mode differs from the mode captured at
		// construction. Tapping the current mode sends nothing.
		switch (v.getId()) {
		case R.id.free_mode:
			MainActivity localMainActivity2 = (MainActivity) this.owner.getActivity();
			if (this.mode != 0) {
				this.owner.requestModeSwitch(AppPreferences.getInstance().getDeviceId(
						this.owner.getActivity()), localMainActivity2.getService(),
						this.terminalMac, 0);
			}
			break;
		case R.id.study_mode:
			MainActivity localMainActivity3 = (MainActivity) this.owner.getActivity();
			if (this.mode != 1) {
				this.owner.requestModeSwitch(AppPreferences.getInstance().getDeviceId(
						this.owner.getActivity()), localMainActivity3.getService(),
						this.terminalMac, 1);
			}
			break;
		case R.id.time_mode:
			MainActivity localMainActivity1 = (MainActivity) this.owner.getActivity();
			if (this.mode != 2) {
				this.owner.requestModeSwitch(AppPreferences.getInstance().getDeviceId(
						this.owner.getActivity()), localMainActivity1.getService(),
						this.terminalMac, 2);
			}
			break;
		}

		// Runs for every click, including ids outside the three cases, and then closes the popup
		// if it is still showing.
		this.owner.updateModeIcons(this.mode);
		if ((this.owner.modePopup != null) && (this.owner.modePopup.isShowing()))
			this.owner.modePopup.dismiss();
	}
}
