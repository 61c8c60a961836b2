/*
 * Any focus change on the watched view, gained or lost, closes the mode popup if it is showing.
 */
package com.belralio.app.android.discover;

import android.view.View;

class PopupFocusChangeListener implements View.OnFocusChangeListener {
	final MainFragment owner;

	PopupFocusChangeListener(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if ((this.owner.modePopup != null) && (this.owner.modePopup.isShowing()))
			this.owner.modePopup.dismiss();
	}
}
