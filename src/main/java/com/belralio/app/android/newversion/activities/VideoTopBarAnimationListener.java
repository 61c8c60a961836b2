/*
 * Flips the activity's footer control between VISIBLE and INVISIBLE each time the bound animation
 * ends; start and repeat events are ignored.
 */
package com.belralio.app.android.newversion.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

class VideoTopBarAnimationListener implements Animation.AnimationListener {
    final VideoActivity activity;

    VideoTopBarAnimationListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onAnimationEnd(Animation animation) {
        // Any state other than INVISIBLE, GONE included, becomes INVISIBLE, so a GONE footer only
        // shows on the second toggle.
        if (activity.footerControl.getVisibility() == View.INVISIBLE) {
            activity.footerControl.setVisibility(View.VISIBLE);
        } else {
            activity.footerControl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
