/*
 * Closes the ImagePagerActivity it was built with by calling finish on each tap.
 */
package com.belralio.filemanager.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final  ImagePagerActivity activity;

    FinishClickListener(ImagePagerActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
