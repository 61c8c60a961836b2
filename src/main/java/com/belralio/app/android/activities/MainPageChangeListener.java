package com.belralio.app.android.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;

/**
 * Keeps tab highlighting, status bar style and the terminal refresh intents in step with the
 * pager.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener
{
  final MainActivity activity;

  MainPageChangeListener(MainActivity activity)
  {
    this.activity = activity;
  }

  // Terminal refreshing runs only while the first page is shown and the pager is at rest.
  @Override
  public void onPageScrollStateChanged(int state)
  {
    // tabState is written by onPageSelected(), so this reads the last selected page; 0 is the first page.
    if ((this.activity.tabState == 0) && (state == 0))
      this.activity.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
    else
      this.activity.localBroadcastManager.sendBroadcast(new Intent("stop_refresh_terminal"));
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // Any scroll movement stops terminal refresh; onPageScrollStateChanged() decides when to restart it.
    this.activity.localBroadcastManager.sendBroadcast(new Intent("stop_refresh_terminal"));
  }

  @Override
  public void onPageSelected(int position)
  {
    // Stored before the switch so onPageScrollStateChanged() sees the new page. Page 0 uses status bar style 0 and pages
    // 1 to 3 use 1; any other value only updates tabState.
    this.activity.tabState = position;
    switch (position)
    {
    default:
      return;
    case 0:
      this.activity.applyStatusBar(0);
      this.activity.deselectDiscoverTab();
      this.activity.deselectAccountTab();
      this.activity.selectMainPageTab();
      this.activity.deselectSecurityTab();
      return;
    case 1:
      this.activity.applyStatusBar(1);
      this.activity.deselectAccountTab();
      this.activity.selectDiscoverTab();
      this.activity.deselectMainPageTab();
      this.activity.deselectSecurityTab();
      this.activity.hideWifiTips();
      return;
    case 2:
      this.activity.applyStatusBar(1);
      this.activity.deselectDiscoverTab();
      this.activity.deselectAccountTab();
      this.activity.deselectMainPageTab();
      this.activity.selectSecurityTab();
      // Page 2 also requests a shield page refresh, guarded against a null localBroadcastManager.
      if (this.activity.localBroadcastManager != null)
        this.activity.localBroadcastManager.sendBroadcast(new Intent("refresh_shield_page"));
      this.activity.hideWifiTips();
      return;
    case 3:
      this.activity.applyStatusBar(1);
      this.activity.selectAccountTab();
      this.activity.deselectDiscoverTab();
      this.activity.deselectMainPageTab();
      this.activity.deselectSecurityTab();
      this.activity.hideWifiTips();
      return;
    }
  }
}
