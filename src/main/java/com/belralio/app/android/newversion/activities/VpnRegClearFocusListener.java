/*
 * Drives the icon and clear button of one registration input from focus changes. The views and
 * both drawable ids are passed in rather than read from the activity.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belralio.app.android.views.MyEditTextView;

class VpnRegClearFocusListener implements View.OnFocusChangeListener{
	final VpnRegActivity activity;
	final ImageView imageView;
	final int unfocusedResId;
	final int focusedResId;
	final ImageButton clearButton;
	final MyEditTextView editText;
	/**
	 * Parameter order differs from field order: the focused id comes second and the unfocused id
	 * comes last.
	 */
	VpnRegClearFocusListener(VpnRegActivity activity, ImageView imageView, int focusedResId, MyEditTextView editText, ImageButton clearButton, int unfocusedResId) {
		this.activity = activity;
		this.imageView = imageView;
		this.unfocusedResId = unfocusedResId;
		this.focusedResId = focusedResId;
		this.clearButton = clearButton;
		this.editText = editText;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			imageView.setImageResource(focusedResId);
			// On focus, the clear button shows only when text is already present; losing focus
			// hides it regardless of the text.
			if (editText.getText().toString()
					.length() == 0)
				clearButton.setVisibility(View.INVISIBLE);
			else
				clearButton
						.setVisibility(View.VISIBLE);
		} else {
			imageView.setImageResource(unfocusedResId);
			clearButton.setVisibility(View.INVISIBLE);
		}
	}
}
