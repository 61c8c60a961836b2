/*
 * Selects page 0 of the main activity's static view pager on click, the same target as the home
 * tab listener.
 */
package com.belralio.app.android.activities;

import android.view.View;

class MainTab0ClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTab0ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        MainActivity.viewPager.setCurrentItem(0);
    }
}
