/*
 * Dialog button handler that copies the edit field's current text into the activity's cloneMac,
 * whichever button index arrives.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

import com.belralio.app.android.views.MyEditTextView;

class DialogSaveMacListener implements DialogInterface.OnClickListener {

	final ConfigWanActivity owner;
	final MyEditTextView input;

	DialogSaveMacListener(final ConfigWanActivity activity,
			MyEditTextView editText) {
		this.owner = activity;
		this.input = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.cloneMac = input.getText().toString();
	}
}
