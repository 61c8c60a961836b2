/*
 * Click handler that opens OperatorPhoneActivity from the owning ConfigWanActivity with an
 * explicit intent carrying no extras, without finishing the current screen.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OperatorPhoneClickListener implements View.OnClickListener {

	final ConfigWanActivity owner;
	OperatorPhoneClickListener(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, OperatorPhoneActivity.class));
	}
}
