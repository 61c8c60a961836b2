/*
 * Selects page 1 of the main activity's shared static view pager whenever the attached view is
 * clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class MainTab1ClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTab1ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        MainActivity.viewPager.setCurrentItem(1);
    }
}
