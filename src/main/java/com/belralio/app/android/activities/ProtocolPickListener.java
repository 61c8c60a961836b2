package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class ProtocolPickListener implements AdapterView.OnItemClickListener {

	final SetPortActivity activity;
	final Dialog dialog;
	ProtocolPickListener(SetPortActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is stored as protocol, so the dialog order must stay TCP, UDP,
		// TCP/UDP.
		this.activity.protocol = position;
		this.dialog.dismiss();

		// A position above 2 is still stored but leaves the label unchanged.
		switch (position) {
		case 0:
			this.activity.serviceText.setText("TCP");
			break;
		case 1:
			this.activity.serviceText.setText("UDP");
			break;
		case 2:
			this.activity.serviceText.setText("TCP/UDP");
			break;
		}
	}
	
}
