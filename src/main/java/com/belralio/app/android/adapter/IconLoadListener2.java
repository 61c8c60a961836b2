/*
 * Once the image loader finishes an icon, replaces the displayed image with a grayscale copy. This
 * makes an inactive or blacklisted app's row show a gray icon even when the icon comes from a URL.
 */
package com.belralio.app.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belralio.app.android.utils.AppUtils;

class IconLoadListener2 extends SimpleImageLoadingListener {
	final RestrictListAdapter adapter;
	final RestrictListAdapter.RestrictViewHolder holder;

	IconLoadListener2(RestrictListAdapter adapter, RestrictListAdapter.RestrictViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The default handling runs first, and then the bitmap is set on the holder's iconView
		// rather than on the view argument.
		super.onLoadingComplete(imageUri, view, loadedImage);
		holder.iconView.setImageBitmap(AppUtils.toGrayscale(loadedImage));
	}
}
