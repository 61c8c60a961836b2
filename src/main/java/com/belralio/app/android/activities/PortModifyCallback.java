/*
 * Handles the reply to a port-forward "mod" request from a checkbox. On success it confirms and
 * reloads the list. On a router error or a failed request it flips the checkbox back, so the box
 * matches the router again.
 */
package com.belralio.app.android.activities;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class PortModifyCallback implements ResultCallback {

	/**
	 * parent is used only to reach its SetPortActivity.
	 */
	final PortActionListener parent;
	final CheckBox checkBox;
	PortModifyCallback(PortActionListener parent,
									   CheckBox checkBox) {
		this.parent = parent;
		this.checkBox = checkBox;
	}

	@Override
	public void onResult(int status, Object data) {
		AppUtils.dismissLoading();
		if (status == 0) {

			DataEntitiy entitiy = null;
			try {
				entitiy = JSON.parseObject((String) data, DataEntitiy.class);
			} catch (Exception e) {

			}
			if (entitiy != null) {
				if (entitiy.getError() == 0) {
					AppUtils.showSetOk(parent.activity.context);
					parent.activity.loadPorts();
				} else {
					// The box already holds the user's new value, so inverting it restores the old
					// one.
					checkBox.setChecked(!checkBox.isChecked());
					parent.activity.showPortError(entitiy.getError());
				}
			}
		} else {// 网络或数据错误
			// A parse failure with status 0 does not reach here, so the box keeps the new value.
			checkBox.setChecked(checkBox.isChecked() ? false : true);
		}
	}
	
}
