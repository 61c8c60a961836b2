/*
 * Passes each StudySite tapped in a StudySiteAdapter list to AddWebsiteActivity.saveSite, always
 * with false as the second argument, so all saving logic stays in the activity.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.adapter.StudySiteAdapter;
import com.belralio.app.android.entities.StudySite;

/**
 * 选择站点保存
 */
class AddWebsiteSiteChooseListener implements StudySiteAdapter.OnStudySiteClickListener {

    final AddWebsiteActivity activity;

    AddWebsiteSiteChooseListener(AddWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSiteSelected(StudySite item) {
        activity.saveSite(item, false);
    }

}
