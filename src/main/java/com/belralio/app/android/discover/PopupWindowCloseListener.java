/*
 * When the device popup is dismissed, restores full window opacity and clears the host's
 * devicePopup reference.
 */
package com.belralio.app.android.discover;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupWindowCloseListener implements PopupWindow.OnDismissListener {
	private MainFragment host;
	
	PopupWindowCloseListener(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onDismiss() {
		WindowManager.LayoutParams windowParams =
				host.getActivity().getWindow().getAttributes();
		// An alpha of 1.0 makes the activity window fully opaque again; the reference is cleared
		// only after the window is restored.
		windowParams.alpha = 1.0f;
		host.getActivity().getWindow().setAttributes(windowParams);
		host.devicePopup = null;
	}
}
