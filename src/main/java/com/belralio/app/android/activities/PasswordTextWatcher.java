/*
 * Checks the PPPoE password field after each edit. While the text holds any character that encodes
 * to more than one byte, it sets an error on the field and disables the confirm button.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.android.R;

/**
 * WAN PPPoE密码文本框输入监听器
 * 实时验证密码输入并提示错误
 */
class PasswordTextWatcher implements TextWatcher {

	/** 父Activity引用 */
	final ConfigWanActivity owner;
	
	PasswordTextWatcher(final ConfigWanActivity activity) {
		this.owner = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String password = owner.passwordEdit.getText().toString();
		// An empty field leaves the confirm button's enabled state as it was.
		if (null != password && !password.isEmpty()) {
			// 检查是否包含中文等多字节字符
			if (password.getBytes().length != password.length()) {
				// Bytes and chars differ only for multi-byte characters: under Android's UTF-8
				// default, "abc" gives 3 bytes for 3 chars and passes, while a single Chinese
				// character gives 3 bytes for 1 char and fails.
				owner.passwordEdit.setError(owner.getResources().getString(
						R.string.chinese_in_the_password));
				owner.confirmButton.setEnabled(false);
			} else {
				owner.confirmButton.setEnabled(true);
			}
		}
	}
}
