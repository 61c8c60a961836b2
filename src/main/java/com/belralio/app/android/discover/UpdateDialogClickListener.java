/*
 * Click listener that closes its dialog when it is showing and then opens the update screen; the
 * activity starts even if the dialog is null.
 */
package com.belralio.app.android.discover;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.UpdateActivity;

class UpdateDialogClickListener implements View.OnClickListener {
	private MainFragment host;
	private Dialog dialog;
	
	UpdateDialogClickListener(MainFragment host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		
		Intent intent = new Intent(host.getActivity(), UpdateActivity.class);
		host.startActivity(intent);
	}
}
