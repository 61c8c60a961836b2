/*
 * Swipe listener for the study-time list whose start and end callbacks are empty, so swipes
 * trigger no extra action.
 */
package com.belralio.app.android.newversion.activities;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class SwipeStateListener implements SwipeMenuListView.OnSwipeListener {
    final StudyModeActivity activity;

    SwipeStateListener(StudyModeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSwipeStart(int position) {

    }

    @Override
    public void onSwipeEnd(int position) {

    }
}
