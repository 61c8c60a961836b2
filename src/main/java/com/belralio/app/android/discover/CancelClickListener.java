/*
 * Click listener for the cancel button of the upgrade dialog; all it does is close the dialog it
 * was given.
 */
package com.belralio.app.android.discover;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	private UpgradeCheckCallback controller;
	private Dialog dialog;
	CancelClickListener(UpgradeCheckCallback controller,
			Dialog dialog) {
		this.controller = controller;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// A null dialog makes the click a no-op.
		if(dialog != null){
			dialog.dismiss();
		}
	}
}
