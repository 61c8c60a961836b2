package com.belralio.app.android.activities;

import com.belralio.app.android.adapter.StudySiteAdapter;
import com.belralio.app.android.entities.StudySite;

class AddWebsiteSiteCallback implements StudySiteAdapter.OnStudySiteClickListener {
    final AddWebsiteActivity activity;

    AddWebsiteSiteCallback(AddWebsiteActivity paramAnonymousAddWebsiteActivity) {
        this.activity = paramAnonymousAddWebsiteActivity;
    }

    /**
     * Saves the picked site, always passing false as saveSite's second argument.
     */
    public void onSiteSelected(StudySite paramAnonymousStudySite) {
        this.activity.saveSite(paramAnonymousStudySite, false);
    }
}
