/*
 * Keeps ImagePagerActivity's title and counter in step with the pager. On each page selection, the
 * title shows the file name of that page's URL and the counter gets the page number.
 */
package com.belralio.filemanager.activity;

import android.support.v4.view.ViewPager;

import com.belralio.filemanager.util.CommonUtils;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    ImagePageChangeListener(ImagePagerActivity activity) {
        this.activity =activity;
    }
    @Override
    public void onPageSelected(int position) {
        activity.titleText.setText(CommonUtils.getFileName(activity.imageUrls.get(position)));
        // Position is zero-based, so the first page shows as 1.
        activity.updateCounter(position + 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
