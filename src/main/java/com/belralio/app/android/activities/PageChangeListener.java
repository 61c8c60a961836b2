/*
 * Keeps MainActivity's tab bar and terminal refreshing in step with the ViewPager. onPageSelected
 * records the page in tabState and updates the tab highlight, status bar and Wi-Fi tips. The
 * scroll callbacks broadcast "refresh_terminal" or "stop_refresh_terminal", so refreshing runs
 * only while page 0 is at rest.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the switch; onPageScrollStateChanged later reads it. Positions other than
        // 0 to 2 update only this field.
        activity.tabState = position;
        switch (position) {
            case 0:
                // Page 0 uses status bar style 0, while pages 1 and 2 use style 1; only pages 1
                // and 2 hide the Wi-Fi tips.
                activity.applyStatusBar(0);

                activity.deselectDiscoverTab();
                activity.deselectAccountTab();

                activity.selectMainPageTab();
                break;
            case 1:
                activity.applyStatusBar(1);
                activity.deselectAccountTab();

                activity.selectDiscoverTab();
                activity.deselectMainPageTab();

                activity.hideWifiTips();
                break;
            case 2:
                activity.applyStatusBar(1);
                activity.deselectDiscoverTab();
                activity.deselectMainPageTab();

                activity.selectAccountTab();

                activity.hideWifiTips();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Sent on every scroll frame, so refreshing pauses for the whole drag.
        activity.localBroadcastManager.sendBroadcast(new Intent(
                "stop_refresh_terminal"));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the ViewPager idle state. For example, after swiping back to page 0, tabState
        // is 0 and the pager settles, which sends refresh_terminal; settling on page 1 or 2, or
        // any moving state, sends stop instead.
        if (activity.tabState == 0 && state == 0) {
            activity.localBroadcastManager.sendBroadcast(new Intent(
                    "refresh_terminal"));
        } else {
            activity.localBroadcastManager.sendBroadcast(new Intent(
                    "stop_refresh_terminal"));
        }
    }
}
