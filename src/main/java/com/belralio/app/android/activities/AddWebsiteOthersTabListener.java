/*
 * Tab click listener that hands the tap to AddWebsiteActivity.selectOthers, which does the
 * switching; the clicked view is not used.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * The "others" tab shows the other sites.
 */
class AddWebsiteOthersTabListener implements View.OnClickListener {

    final AddWebsiteActivity activity;

    AddWebsiteOthersTabListener(AddWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectOthers();
    }
}
