/*
 * Turns each web icon that finishes loading into grayscale for an app row outside the whitelist.
 * The image loader first shows the color bitmap; onLoadingComplete then puts the copy made by
 * AppUtils.toGrayscale into the holder's icon in its place.
 */
package com.belralio.app.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belralio.app.android.utils.AppUtils;

class AppImageLoadListener extends SimpleImageLoadingListener {

	final AppAdapter adapter;
	final AppAdapter.ViewHolder holder;
	
	AppImageLoadListener(AppAdapter adapter, AppAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		holder.icon.setImageBitmap(AppUtils.toGrayscale(loadedImage));
	}
}
