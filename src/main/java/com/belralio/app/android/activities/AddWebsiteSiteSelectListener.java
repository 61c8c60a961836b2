/*
 * Listener given to a StudySiteAdapter that sends every chosen StudySite to the owning
 * AddWebsiteActivity's saveSite, always with false as the second argument.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.adapter.StudySiteAdapter;
import com.belralio.app.android.entities.StudySite;

/**
 * 保存站点
 */
class AddWebsiteSiteSelectListener implements StudySiteAdapter.OnStudySiteClickListener {
    final AddWebsiteActivity activity;

    AddWebsiteSiteSelectListener(AddWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSiteSelected(StudySite item) {
        activity.saveSite(item, false);
    }
}
