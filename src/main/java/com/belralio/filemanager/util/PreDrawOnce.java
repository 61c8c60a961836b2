package com.belralio.filemanager.util;

import android.view.ViewTreeObserver;

/**
 * Notifies the target view once before it is first drawn, then unregisters itself.
 */
class PreDrawOnce implements ViewTreeObserver.OnPreDrawListener {
	final ObservedView target;
	PreDrawOnce(ObservedView target) {
		this.target = target;
	}

	@Override
	public boolean onPreDraw() {
		target.onFirstPreDraw();
		// Removing itself keeps onFirstPreDraw from running on later frames. Returning true lets
		// this draw go ahead.
		target.getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}
}
