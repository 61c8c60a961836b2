/*
 * Rebuilds the allowed-website list from a router reply naming the allowed site ids. Each id is
 * looked up first in the site list stored through AppPreferences and then in the application's
 * global list, and matches fill the activity's websites list in id order. A fresh
 * StudySiteAdapter2 is then installed, a scroll position restored and long-press deletion wired.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.adapter.StudySiteAdapter2;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.AllowWebsiteResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

class StudySiteLoadCallback implements ResultCallback {
    StudySiteLoadCallback(AllowedWebsiteActivity theActivity, int theTargetPosition) {
        this.allowedWebsiteActivity = theActivity;
        this.position = theTargetPosition;
    }

    final AllowedWebsiteActivity allowedWebsiteActivity;

    final int position;

    @Override
    public void onResult(int status, Object responseInfo) {
        AppUtils.dismissLoading();
        String result = "";
        // A non-zero status or a reply that fails to parse leaves the current list and adapter
        // untouched apart from the hidden loading view.
        if (status == 0) {
            AllowWebsiteResponse jsonData = null;
            try {
                result = (String) responseInfo;
                jsonData = JSON.parseObject(result, AllowWebsiteResponse.class);
            } catch (JSONException e) {

            }
            if (jsonData != null) {
                List<StudySite> fetchedSites = AppPreferences.loadStudySites(allowedWebsiteActivity);
                List<StudySite> globalSites = allowedWebsiteActivity.app.getStudySites();
                StudySite candidate;
                // The id array is kept on the activity; AddWebsiteClickListener sends it along
                // with the add-website request.
                allowedWebsiteActivity.selectedIndexes = jsonData.getStudy_url();
                // Cleared before rebuilding, so ids missing from both lists simply drop out and
                // the result can be shorter than the id array.
                allowedWebsiteActivity.websites.clear();
                for (int i = 0; i < allowedWebsiteActivity.selectedIndexes.length; i++) {
                    candidate = null;
                    if (fetchedSites != null && fetchedSites.size()>0){
                        for (StudySite data : fetchedSites) {
                            if (data.getId() == allowedWebsiteActivity.selectedIndexes[i]) {
                                candidate = data;
                                allowedWebsiteActivity.websites.add(candidate);
                                break;
                            }
                        }
                    }

                    // The global list is searched only when the stored list had no match, so a
                    // site present in both is added once, from the stored copy.
                    if (candidate == null && globalSites != null) {
                        for (StudySite data : globalSites) {
                            if (data.getId() == allowedWebsiteActivity.selectedIndexes[i]) {
                                candidate = data;
                                allowedWebsiteActivity.websites.add(candidate);
                                break;
                            }
                        }
                    }
                }

                // A new adapter over the rebuilt list replaces the old one, and
                // StudySiteLongClickListener reads rows from this new adapter.
                allowedWebsiteActivity.adapter = new StudySiteAdapter2(allowedWebsiteActivity,
                        allowedWebsiteActivity.websites);
                allowedWebsiteActivity.websiteList.setAdapter(allowedWebsiteActivity.adapter);
                // Position 0 keeps the list's default scroll. When the position now lies past the
                // end, one step back is used: deleting the last of 5 rows at position 4 leaves 4
                // rows, so row 3 is selected.
                if (position != 0){
                    int p = position >= allowedWebsiteActivity.adapter.getCount() ? position -1 : position;

                   allowedWebsiteActivity.websiteList.setSelection(p);
                }

                // The listener holds this callback and reaches the activity and its adapter
                // through it.
                allowedWebsiteActivity.websiteList.setOnItemLongClickListener(new StudySiteLongClickListener(this));
            }
        }
    }
}
