/*
 * Flips the activity's header control between VISIBLE and INVISIBLE each time the bound animation
 * ends; start and repeat events are unused.
 */
package com.belralio.app.android.newversion.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

class VideoBottomBarAnimationListener implements Animation.AnimationListener {
    final VideoActivity activity;

    VideoBottomBarAnimationListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onAnimationEnd(Animation animation) {
        // Any state other than INVISIBLE, GONE included, becomes INVISIBLE, so a GONE header
        // becomes INVISIBLE first and only shows on the next toggle.
        if (activity.headerControl.getVisibility() == View.INVISIBLE) {
            activity.headerControl.setVisibility(View.VISIBLE);
        } else {
            activity.headerControl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
