/*
 * Sets ImagePagerActivity's pager to its stored pagerPosition when run, so the move can be posted
 * and done later.
 */
package com.belralio.filemanager.activity;

class ScrollToCurrentTask implements Runnable {

    final ImagePagerActivity activity;

    ScrollToCurrentTask(ImagePagerActivity activity) {
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.imagePager.setCurrentItem(activity.pagerPosition);
    }
}
