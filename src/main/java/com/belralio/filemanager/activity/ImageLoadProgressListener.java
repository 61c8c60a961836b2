/*
 * Ties one ProgressBar to an image load in the image pager. The bar is shown when loading starts
 * and hidden when the load either fails or completes.
 */
package com.belralio.filemanager.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

class ImageLoadProgressListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener{

    final ImagePagerActivity.ImagePagerAdapter holder;
    final ProgressBar progressBar;

    ImageLoadProgressListener(ImagePagerActivity.ImagePagerAdapter holder, ProgressBar progressBar) {
        this.holder=holder;
        this.progressBar = progressBar;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Shown here; onLoadingFailed and onLoadingComplete hide it, so the bar disappears once a failReason or a
        // Bitmap arrives.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // Every fail reason type falls through to the default, so all failures end the same way,
        // by hiding the bar.
        switch (failReason.getType()) {
            default:
                break;
        }

        // The bar is hidden whatever the reason, so a failed load leaves no spinner over the page.
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }
}
