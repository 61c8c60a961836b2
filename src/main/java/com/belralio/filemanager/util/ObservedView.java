package com.belralio.filemanager.util;

import android.view.ViewTreeObserver;

/**
 * A view that wants to know once, just before it is first drawn.
 */
interface ObservedView {
	void onFirstPreDraw();

	ViewTreeObserver getViewTreeObserver();
}
