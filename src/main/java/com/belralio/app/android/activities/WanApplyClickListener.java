/*
 * On tap, hides the keyboard, resets the activity's retryCount to zero, and starts connectWan only
 * when validateInput returns true.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class WanApplyClickListener implements View.OnClickListener {

	final ConfigWanActivity owner;
	WanApplyClickListener(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	@Override
	public void onClick(View v) {
		AppUtils.hideKeyboard(owner);
		owner.retryCount = 0;
		
		// 验证用户输入并执行相应的配置模式
		
		if (owner.validateInput()) {
			owner.connectWan();
		}
	}
}
