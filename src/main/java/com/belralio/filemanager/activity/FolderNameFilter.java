/*
 * Input filter for folder names typed in SelecteActivity.
 */
package com.belralio.filemanager.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* package */class FolderNameFilter implements InputFilter {

	final SelecteActivity activity;
	Pattern pattern;

	FolderNameFilter(SelecteActivity activity) {
		this.activity = activity;
		pattern = Pattern.compile("[a-zA-Z0-9\\u4E00-\\u9FA5_.《》]");
	}

	
	public CharSequence filter(CharSequence charsequence, int i, int j,
			Spanned spanned, int k, int l) {
		Matcher matcher = pattern.matcher(charsequence);
		// Inserted text is replaced by an empty string when it holds no allowed character at all.
		// Returning null keeps it as typed, so a paste such as "a/b" is kept whole because "a"
		// matches.
		if (!matcher.find()) {
			return "";
		} else {
			return null;
		}
	}

}
