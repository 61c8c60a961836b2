/*
 * Records the selected ViewPager page in RouterAnlyLlActivity.pageIndex; the scroll callbacks are
 * empty.
 */
package com.belralio.app.android.newversion.activities;

import android.support.v4.view.ViewPager;

class RouterPageChangeListener implements ViewPager.OnPageChangeListener {
    final RouterAnlyLlActivity activity;

    RouterPageChangeListener(RouterAnlyLlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // pageIndex is stored before the switch, so it updates for every position, and the cases
        // for 0 and 1 take no further action.
        activity.pageIndex = position;
        switch (position) {
            case 0:
                break;

            case 1:
                break;
        }
    }
}
