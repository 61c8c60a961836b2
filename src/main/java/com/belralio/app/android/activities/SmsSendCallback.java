/*
 * Handles the reply to a verification-code send. Result 0 shows sms_sent. Result 4 shows
 * account_already_exsit and, when a countdown timer exists, cancels it and resets the send button.
 * Any other result only closes the loading view.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

//发送验证码回调
class SmsSendCallback implements ResultCallback
{
	final ShareAccountActivity activity;

	SmsSendCallback(ShareAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(int result, Object data)
	{
		AppUtils.dismissLoading();
		if (result == 0)
		{
			AppUtils.showToastMessage(activity, false, activity.getResources().getString(R.string.sms_sent));
		} else if (result == 4)
		{
			AppUtils.showToastMessage(activity, false, activity.getResources().getString(R.string.account_already_exsit));
			if (activity.smsTimer != null)
			{
				activity.smsTimer.cancel();
				activity.resetSendButton();
			}
		}

	}
}
