/*
 * Cancels the dialog held in activity.dialog before calling showHelpDialog with the stored phone
 * number, so the cancel acts on the dialog that was open at click time.
 */
package com.belralio.app.android.activities;

import android.view.View;

//取消
class RemoveAccountConfirmListener implements View.OnClickListener
{
	final ShareAccountActivity activity;
	final String phone;

	RemoveAccountConfirmListener(ShareAccountActivity activity, String phone)
	{
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(View v)
	{
		activity.dialog.cancel();
		activity.showHelpDialog(phone);
	}
}
