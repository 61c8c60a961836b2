/*
 * On submit, sends the input field's text and the display view's text to submitRegistration, both
 * untrimmed. Both values are read at click time, so edits made after the listener was created are
 * included.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.TextView;

import com.belralio.app.android.views.MyEditTextView;

//提交验证码
class ShareAccountSubmitClickListener implements View.OnClickListener
{
	final ShareAccountActivity activity;
	final MyEditTextView input;
	final TextView display;

	ShareAccountSubmitClickListener(ShareAccountActivity activity, MyEditTextView input, TextView display)
	{
		this.activity = activity;
		this.input = input;
		this.display = display;
	}

	@Override
	public void onClick(View v)
	{
		activity.submitRegistration(input.getText().toString(), display.getText().toString());
	}
}
