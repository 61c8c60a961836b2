package com.belralio.filemanager.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

class ImageLoadProgressListener extends com.b.a.b.f.d{

    final ImagePagerActivity.ImagePagerAdapter holder;
    final ProgressBar progressBar;

    ImageLoadProgressListener(ImagePagerActivity.ImagePagerAdapter holder, ProgressBar progressBar) {
        this.holder=holder;
        this.progressBar = progressBar;
    }
    @Override
    public void a(String imageUri, View view) {
        // Shown here; both other overloads hide it, so the bar disappears once a failReason or a
        // Bitmap arrives.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String imageUri, View view, com.b.a.b.a.b failReason) {
        // There is only a default branch, so every failReason is handled the same way.
        switch (failReason.a()) {
            default:
                break;
        }

        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }
}
