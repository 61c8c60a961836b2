/*
 * Swipe listener for the schedule list whose start and end callbacks are both empty, so swipes
 * cause no extra work here.
 */
package com.belralio.app.android.newversion.activities;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class CustomModeSwipeListener implements SwipeMenuListView.OnSwipeListener {
    final CustomModeActivity activity;
    CustomModeSwipeListener(CustomModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeStart(int position) {
        // nothing to do
    }

    @Override
    public void onSwipeEnd(int position) {
        // nothing to do
    }
}
