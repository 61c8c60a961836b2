/*
 * Replaces an app icon with a grayscale copy from AppUtils.toGrayscale once the image loader
 * finishes. It writes into the icon view of the row holder captured at construction and is
 * attached only for blacklisted apps.
 */
package com.belralio.app.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class IconLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final TerminalListAdapter adapter;
    final TerminalListAdapter.AppHolder holder;

    IconLoadListener(TerminalListAdapter terminalListAdapter, TerminalListAdapter.AppHolder appHolder) {
        adapter = terminalListAdapter;
        holder = appHolder;
    }
    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        super.onLoadingComplete(s, view, bitmap);
        holder.icon.setImageBitmap(AppUtils.toGrayscale(bitmap));
    }
}
