package com.belralio.app.android.activities;

import android.view.MotionEvent;
import android.view.View;

import com.belralio.app.android.R;

/**
 * Drags the slider along its track; the slider keeps its place as a right margin between
 * edgeMargin and farMargin. On release the activity snaps it to a mode.
 */
class AdjustWifiTouchListener implements View.OnTouchListener {

    final AdjustWifiActivity activity;
    private int lastX;

    AdjustWifiTouchListener(AdjustWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.isAnimating) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                activity.adjusterView.setImageResource(R.drawable.adjuster_focus);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                // Moving the finger to the left widens the right margin.
                int margin = activity.adjusterParams.rightMargin - (x - lastX);
                lastX = x;
                margin = Math.max(activity.edgeMargin, Math.min(activity.farMargin, margin));
                activity.adjusterParams.rightMargin = margin;
                activity.adjusterView.setLayoutParams(activity.adjusterParams);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.onAdjusterReleased();
                break;
        }
        return true;
    }
}
