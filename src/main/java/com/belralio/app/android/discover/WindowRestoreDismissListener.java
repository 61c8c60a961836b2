/*
 * When the notice popup is dismissed, restores full window opacity, clears the host's noticePopup
 * reference, stops any animation on the notice icon and makes the icon visible again.
 */
package com.belralio.app.android.discover;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowRestoreDismissListener implements PopupWindow.OnDismissListener {
	private MainFragment host;
	
	WindowRestoreDismissListener(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onDismiss() {
		WindowManager.LayoutParams windowParams =
				host.getActivity().getWindow().getAttributes();
		windowParams.alpha = 1.0f;
		host.getActivity().getWindow().setAttributes(windowParams);
		// Clearing the reference lets the null checks in the other popup listeners treat the popup
		// as closed.
		host.noticePopup = null;
		
		host.noticeIcon.clearAnimation();
		host.noticeIcon.setVisibility(View.VISIBLE);
	}
}
