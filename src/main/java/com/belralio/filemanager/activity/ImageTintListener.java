/*
 * Image-loader listener that darkens each image slightly once it has loaded into an ImageView. It
 * multiplies the drawable by light grey 238,238,238, which is about 93% of each channel.
 */
package com.belralio.filemanager.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageTintListener extends SimpleImageLoadingListener {

	final LocalAlbumDetail detail;

	ImageTintListener(LocalAlbumDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// Loads with an empty URI are skipped.
		if (TextUtils.isEmpty(s))
			return;
		// A view that is not an ImageView, or has no drawable, throws here; the exception is
		// printed and ignored.
		try {
			((ImageView) view).getDrawable().setColorFilter(
					Color.argb(255, 238, 238, 238), PorterDuff.Mode.MULTIPLY);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
