/*
 * When the rename popup closes, restores the activity window's alpha to fully opaque and clears
 * the fragment's renamePopup reference, so later code sees no open popup.
 */
package com.belralio.app.android.discover;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {

	final MainFragment owner;
	
	PopupDismissListener2(final MainFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = owner.getActivity().getWindow()
				.getAttributes();
		params.alpha = 1f;
		owner.getActivity().getWindow().setAttributes(params);
		owner.renamePopup = null;
		
	}

}
