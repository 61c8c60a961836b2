/*
 * Tints the image grey with a multiply filter while the view is pressed, and clears the tint
 * otherwise.
 */
package com.belralio.filemanager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image button that darkens while it is pressed.
 */
public class FilterImageView extends ImageView {

	public FilterImageView(Context context) {
		super(context);
	}

	public FilterImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// This runs on every drawable state change, press and release included, so the tint
		// follows the touch without a touch listener.
		if (isPressed()) {
			setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else {
			clearColorFilter();
		}
	}
}
