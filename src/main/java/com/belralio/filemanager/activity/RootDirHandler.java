/*
 * Main-thread handler for RootDirActivity's file-list request. Message 102 carries the reply JSON,
 * which is parsed into UsbInfoResultResponse and shown. Message 103 carries an integer error code
 * that picks the no-device view or the not-supported view. Both cases first clear the service's
 * upload callback, which was set before the request, and dismiss the loading view.
 */
package com.belralio.filemanager.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.UsbInfoResultResponse;
import com.belralio.app.android.utils.AppUtils;

class RootDirHandler extends Handler {

	final RootDirActivity activity;

	RootDirHandler(RootDirActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 102: // 'f'
			this.activity.service.clearUploadCallback();
			AppUtils.dismissLoading();
			// obj must not be null here; RootDirResultCallback posts the reply string as obj.
			String result = message.obj.toString();
			LogUtil.d("ender", (new StringBuilder("info request data:")).append(result).toString());
			UsbInfoResultResponse response = JSON.parseObject(result,
					UsbInfoResultResponse.class);
			// A null parse result is still passed to showUsbInfo.
			if (response == null)
				Log.d("ender", "onResult response is null");
			else
				Log.d("ender", (new StringBuilder("info response: ")).append(response).toString());
			activity.showUsbInfo(response);
			break;

		case 103: // 'g'
			this.activity.service.clearUploadCallback();
			// RootDirErrorListener, RootDirRequestCallback and RootDirResultCallback all post
			// Integer.valueOf, so this unboxing cast holds for them.
			int errorCode = (Integer) message.obj;
			AppUtils.dismissLoading();
			// 10008 and 20100000, the RootDirErrorListener code, show the no-device view. Every other
			// code shows the not-supported view.
			switch (errorCode) {
			case 10008:
			case 20100000:
				activity.showNoDevice();
				activity.setInfoVisible(Boolean.valueOf(false));
				break;
			default:
				activity.showNotSupport();
				activity.setInfoVisible(Boolean.valueOf(false));
				break;
			}
			break;

		default:
			return;
		}
	}
}
