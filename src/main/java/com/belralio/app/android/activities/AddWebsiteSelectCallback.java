/*
 * Forwards a site picked in the StudySiteAdapter list to AddWebsiteActivity.saveSite, passing
 * false as the second argument on every selection.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.adapter.StudySiteAdapter;
import com.belralio.app.android.entities.StudySite;

class AddWebsiteSelectCallback implements
    StudySiteAdapter.OnStudySiteClickListener {
  final AddWebsiteActivity activity;

  AddWebsiteSelectCallback(AddWebsiteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSiteSelected(StudySite studySite) {
    activity.saveSite(studySite, false);
  }
}
