/*
 * Moves the main activity's shared static view pager to page 0, the first page, on each click.
 */
package com.belralio.app.android.activities;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    HomeTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        MainActivity.viewPager.setCurrentItem(0);
    }
}
