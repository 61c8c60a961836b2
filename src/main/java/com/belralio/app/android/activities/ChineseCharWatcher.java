/*
 * Shows an error on a password field while its text holds any non-ASCII character.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belralio.app.android.R;

class ChineseCharWatcher implements TextWatcher {

	final SearchActivity activity;
	final EditText editText;
	ChineseCharWatcher(SearchActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// The text is read from the field rather than from s.
		String password = editText.getText().toString();
		if (password != null && !password.isEmpty()) {
			// The check compares encoded bytes with chars, so it relies on a multi-byte default
			// charset such as Android's UTF-8. For example, "ab中" has 3 chars but 5 bytes and is
			// flagged, while pure ASCII always has equal counts.
			if (password.getBytes().length != password.length()) {
				editText.setError(activity.getResources().getString(R.string.chinese_in_the_password));
			}
		}
	}

}
