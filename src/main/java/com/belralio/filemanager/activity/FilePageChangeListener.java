/*
 * Watches FileActivity's ViewPager. When a page is selected while MainService is in Pick view
 * mode, it clears the service's selection so picked items do not carry over to another page.
 * Scroll callbacks are ignored.
 */
package com.belralio.filemanager.activity;

import android.support.v4.view.ViewPager;

import com.belralio.app.android.services.MainService;

class FilePageChangeListener implements ViewPager.OnPageChangeListener{

    final  FileActivity activity;

    FilePageChangeListener(FileActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


        if (FileActivity.service.getViewMode() == MainService.ViewMode.Pick) {
            FileActivity.service.clearSelection();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
