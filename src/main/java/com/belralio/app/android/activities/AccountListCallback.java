/*
 * Handles the reply to the share-account list request. It hides the loading view and parses the
 * reply string as a JSON array into the activity's accounts. It then builds a new
 * ShareAccountAdapter over that array and shows or hides the two dividers depending on whether the
 * list is empty.
 */
package com.belralio.app.android.activities;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

import com.belralio.app.android.adapter.ShareAccountAdapter;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

//获取账户列表
class AccountListCallback implements ResultCallback
{
	final ShareAccountActivity activity;

	AccountListCallback(ShareAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(int result, Object data)
	{
		AppUtils.dismissLoading();
		// Any non-zero result leaves the earlier accounts, adapter and dividers as they were.
		if (result == 0)
		{
			try
			{
				activity.accounts = new JSONArray((String)data);
				activity.accountAdapter = new ShareAccountAdapter(activity, activity.accounts, activity.service, activity.header, activity.activity);
				activity.accountList.setAdapter(activity.accountAdapter);
				// An empty reply such as "[]" gives a count of 0 and hides both dividers.
				if( activity.accountAdapter.getCount() == 0 ){
			    	activity.divider1.setVisibility(View.GONE);
			    	activity.divider2.setVisibility(View.GONE);
			    }else{
			    	activity.divider1.setVisibility(View.VISIBLE);
			    	activity.divider2.setVisibility(View.VISIBLE);
			    }
			} catch (JSONException e)
			{
				// A reply that is not a JSON array is only logged, and accounts keeps its earlier
				// value.
				e.printStackTrace();
			}
		}
	}
}
