/*
 * Stores the size reply for SelecteActivity's currentPath in the sizes map, then posts message 101
 * so the activity moves on to the next path. A result with code -1 is only logged.
 */
package com.belralio.filemanager.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.UsbSizeResultResponse;
import com.belralio.app.android.services.ResultCallback;

import java.math.BigInteger;

class SelecteRequestCallback implements ResultCallback {

	final SelecteActivity activity;

	SelecteRequestCallback(SelecteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int i, Object obj) {
		if (i == 0) {
			UsbSizeResultResponse response = JSON
					.parseObject(obj.toString(), UsbSizeResultResponse.class);
			Log.d("ender", activity.currentPath + " response size"
					+ response.size);
			// An existing entry for the same path is kept. A reply without a size is stored as
			// zero, and 101 is posted in all these cases.
			if (!activity.sizes.containsKey(activity.currentPath))
				if (response.size != null) {
					activity.sizes.put(activity.currentPath, response.size);
				} else {
					activity.sizes.put(activity.currentPath, new BigInteger(
							"0"));
				}
			activity.handler.obtainMessage(101).sendToTarget();
		}
		if (i == -1)
			Log.d("ender", activity.currentPath + " response falil");
	}
}
