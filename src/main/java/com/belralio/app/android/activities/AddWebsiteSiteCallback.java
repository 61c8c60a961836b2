/*
 * Forwards a study site chosen in the adapter to the add-website activity, calling saveSite with
 * false as the second argument.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.adapter.StudySiteAdapter;
import com.belralio.app.android.entities.StudySite;

class AddWebsiteSiteCallback implements StudySiteAdapter.OnStudySiteClickListener {
    final AddWebsiteActivity activity;

    AddWebsiteSiteCallback(AddWebsiteActivity activity) {
        this.activity = activity;
    }

    public void onSiteSelected(StudySite site) {
        this.activity.saveSite(site, false);
    }
}
