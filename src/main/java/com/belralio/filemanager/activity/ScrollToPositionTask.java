/*
 * Reads the int extra "position" from FileActivity's launch intent and shows that ViewPager page.
 * A missing extra selects page 0.
 */
package com.belralio.filemanager.activity;

import android.content.Intent;

class ScrollToPositionTask implements Runnable {

    final  FileActivity activity;

    ScrollToPositionTask(FileActivity activity) {
        this.activity=activity;
    }
    @Override
    public void run() {
        Intent intent = activity.getIntent();
        int position = intent.getIntExtra("position", 0);
        activity.viewPager.setCurrentItem(position);
    }
}
