/*
 * Handles the save reply for the surfing-time screen. A successful result is parsed as JSON and
 * its error field decides the outcome: 0 finishes the screen, 10010 shows the time_is_over toast,
 * and any other value shows the generic failure message.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SurfingTimeSaveCallback implements ResultCallback
{
	final SetSurfingTimeActivity activity;

	SurfingTimeSaveCallback(SetSurfingTimeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(int result, Object data)
	{
		AppUtils.dismissLoading();
		if (result == 0)
		{
			JSONObject json = null;
			try
			{
				json = new JSONObject((String) data);
				int error = json.getInt("error");
				if (error == 0)
				{
					activity.finish();
				} else if (error == 10010)// 弹窗提示当前设备时间过老，不能设置
				{
					AppUtils.showToastMessage(activity, false, activity.getString(R.string.time_is_over));
				} else
				{
					AppUtils.showSetFail(activity.context);
				}
			} catch (JSONException e)
			{
				// A reply that is not valid JSON, or has no integer error field, also ends in the
				// failure message.
				e.printStackTrace();
				AppUtils.showSetFail(activity.context);
			}
		} else
		{
			// A non-zero result shows the failure message without parsing data.
			AppUtils.showSetFail(activity.context);
		}
	}
}
