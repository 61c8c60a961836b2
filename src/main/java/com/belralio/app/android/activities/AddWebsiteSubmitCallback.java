/*
 * Handles the server's reply to adding a study site, either one the user typed in or one picked
 * from a list. On status 0 it first marks the StudySite as added. A manual add then parses the
 * String result as a MannualWebsiteResponse and stops on a null parse or one of three error codes.
 * Otherwise it stores the returned id, appends the site to the application's study-site list and
 * closes the activity with result code 11. A non-manual success only asks the activity to refresh
 * its adapters, and a non-zero status does nothing beyond dismissing the loading view.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.MannualWebsiteResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AddWebsiteSubmitCallback implements ResultCallback{
    final AddWebsiteActivity activity;
    /**
     * The site is changed in place, so whoever passed it in sees the added flag and the new id.
     */
    final StudySite site;
    final boolean manual;

    AddWebsiteSubmitCallback(AddWebsiteActivity ac, StudySite s, boolean m) {
        activity = ac;
        site = s;
        manual = m;
    }

    @Override
    public void onResult(int statusCode, Object result) {
            // Dismissed before the status check, so the loading view closes on failure as well as
            // success.
            AppUtils.dismissLoading();

            if (statusCode == 0) {
                // Set before parsing, so on a manual add the flag stays true even when a null
                // parse or an error code below returns early.
                site.setAdded(true);
                if (manual) {
                    // The cast expects a String body on success; any other object type makes it
                    // throw ClassCastException.
                    MannualWebsiteResponse response = JSON.parseObject((String) result, MannualWebsiteResponse.class);
                    if (response == null) {
                        return;
                    }
                    // Errors 10004, 10006 and 10003 show a toast and leave the screen open
                    // without adding the site to the list.
                    if (response.getError() == 10004) {
                        // site's url exist
                        AppUtils.showToastMessage(activity,false,
                                activity.getResources().getString(R.string.url_exist));
                        return;
                    } else if (response.getError() == 10006) {
                        AppUtils.showToastMessage(activity,false,
                                activity.getResources().getString(R.string.container_filled));
                        return;
                    }  else if (response.getError() == 10003) {
                        AppUtils.showToastMessage(activity,false,
                                activity.getResources().getString(R.string.out_of_memory));
                        return;
                    }
                    site.setId(response.getId());
                    // The application is fetched only if the activity has not set app yet, so the
                    // add below always has a list to go to.
                    if (activity.app == null) {
                        activity.app = (BelraLioApplication) activity.getApplication();
                    }
                    activity.app.getStudySites().add(site);
                    Intent intent = new Intent();
                    // Result code 11 with an empty intent signals the caller; the site itself
                    // reaches it through the shared application list, not through the intent.
                    activity.setResult(11, intent);
                    activity.finish();
                } else {
                    activity.refreshAdapters();
                }
            }


    }
}
