/*
 * When the mode popup closes, clears MainFragment's references to the popup and its three mode
 * icons.
 */
package com.belralio.app.android.discover;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final MainFragment owner;
	PopupDismissListener(MainFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onDismiss() {
		this.owner.freeModeIcon = null;
		this.owner.studyModeIcon = null;
		this.owner.timeModeIcon = null;
		this.owner.modePopup = null;
	}
}
