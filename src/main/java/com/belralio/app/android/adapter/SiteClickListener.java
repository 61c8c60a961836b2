/*
 * Forwards a click to the owning StudySiteAdapter's listener with the site captured at
 * construction, and does nothing when that listener is null.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.StudySite;

class SiteClickListener implements android.view.View.OnClickListener {
    final StudySiteAdapter owner;
    final StudySite site;

    SiteClickListener(StudySiteAdapter owner, StudySite site) {
        this.owner = owner;
        this.site = site;
    }

    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onSiteSelected(site);
    }
}
