/*
 * Tab button handler that moves MainActivity's static ViewPager to page 1, which then triggers
 * PageChangeListener.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ShowTab1Listener implements View.OnClickListener {
    final MainActivity activity;

    ShowTab1Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.viewPager.setCurrentItem(1);
    }
}
