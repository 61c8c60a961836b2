/*
 * Passes the raw text of the input field to sendSmsCode when clicked; nothing is trimmed or
 * checked here, so validation is left to the activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.views.MyEditTextView;

//点击搜索获取验证码
class ShareAccountSearchClickListener implements View.OnClickListener
{
	final ShareAccountActivity activity;
	final MyEditTextView input;

	ShareAccountSearchClickListener(ShareAccountActivity activity, MyEditTextView input)
	{
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(View v)
	{
		activity.sendSmsCode(input.getText().toString());
	}
}
