/*
 * Click listener for ImagePagerActivity; a view using it handles taps with no effect.
 */
package com.belralio.filemanager.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    NoOpClickListener(ImagePagerActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Just consume any click events
    }
}
