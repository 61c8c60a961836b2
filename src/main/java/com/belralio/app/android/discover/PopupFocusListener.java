/*
 * On any focus change of the watched view, whether gained or lost, closes the fragment's notice
 * popup if it exists and is showing.
 */
package com.belralio.app.android.discover;

import android.view.View;

class PopupFocusListener implements View.OnFocusChangeListener {
	final MainFragment owner;
	
	PopupFocusListener(final MainFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (null != owner.noticePopup && owner.noticePopup.isShowing()) {
			owner.noticePopup.dismiss();
		}
	}
}
