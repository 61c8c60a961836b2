/*
 * Go button of the upgrade dialog. It closes the dialog if present and starts the update activity,
 * reaching the fragment through the UpgradeCheckCallback that built the dialog.
 */
package com.belralio.app.android.discover;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.UpdateActivity;

class UpdateGoClickListener implements View.OnClickListener {
	private UpgradeCheckCallback controller;
	private Dialog dialog;
	UpdateGoClickListener(UpgradeCheckCallback controller,
			Dialog dialog) {
		this.controller = controller;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(dialog != null){
			dialog.dismiss();
		}
		Intent intent = new Intent(controller.host.getActivity(),UpdateActivity.class);
		controller.host.startActivity(intent);
	}
}
