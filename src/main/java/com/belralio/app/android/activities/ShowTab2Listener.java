/*
 * Tab button handler that moves the static ViewPager to page 2, so PageChangeListener selects that
 * tab.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ShowTab2Listener implements View.OnClickListener {
    final MainActivity activity;

    ShowTab2Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.viewPager.setCurrentItem(2);
    }
}
