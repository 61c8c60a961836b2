/*
 * Receives the service's answer to a list request and posts it to the fragment's handler, so the
 * UI work in MessageHandler runs on that handler's thread.
 */
package com.belralio.filemanager.ui;

import com.belralio.app.android.services.ResultCallback;

/*
 * 接收服务器返回文件列表信息
 */
class TaskResultCallback implements ResultCallback {

final FileListFragment fragment;

public void onResult(int errcode, Object data) {
	// 0 表示成功：102 列表已加载，103 加载失败
	if (errcode == 0) {
		fragment.handler.obtainMessage(102, data)
				.sendToTarget();
	} else {
		// On failure the error code travels as arg1 along with the data.
		fragment.handler.obtainMessage(103, errcode, 0, data)
				.sendToTarget();
	}
}

TaskResultCallback(FileListFragment fragment) {
	super();
	this.fragment = fragment;
}
}
