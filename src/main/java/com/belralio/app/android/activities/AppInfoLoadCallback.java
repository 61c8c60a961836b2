/*
 * Turns an app-info JSON string into an AppInfo record and appends it to the limit-mode activity's
 * app. It then rebuilds the allowed and limited lists from allApps and pushes them into whichever
 * adapters already exist. A failure callback or JSON that cannot be parsed changes nothing.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.utils.AppInfoCallback;

class AppInfoLoadCallback implements AppInfoCallback {
    final ConfigLimitModeActivity activity;

    AppInfoLoadCallback(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String appInfoString) {
        AppInfo appInfo = null;
        try {
            // A JSONException leaves appInfo null, so malformed input is dropped without any
            // message.
            appInfo = JSON.parseObject(appInfoString, AppInfo.class);
        } catch (JSONException e) {

        }
        if (appInfo != null) {
            activity.app.getAppInfos().add(appInfo);
            if (activity.allApps != null) {
                String appImgUrl = AppPreferences.getInstance().getAppImgUrl(activity);
                // Both lists are cleared and refilled in a single pass, so each app in allApps
                // ends up in exactly one of them, chosen by isInWhitelist.
                activity.allowedApps.clear();
                activity.limitedApps.clear();
                for (App app : activity.allApps) {
                    // Only the app whose id matches gets a new icon and name; the icon is the
                    // image URL base from preferences followed by the record's img value.
                    if (app.getId() == appInfo.getId()) {
                        app.setIcon(appImgUrl + appInfo.getImg());
                        app.setName(appInfo.getName());
                    }
                    if (app.isInWhitelist()) {
                        activity.allowedApps.add(app);
                    } else {
                        activity.limitedApps.add(app);
                    }
                }
            }
            // Either adapter may still be null, and the null checks let this callback run before
            // the views are bound.
            if (activity.limitAdapter != null) {
                activity.limitAdapter.setApps(activity.limitedApps);
                activity.limitAdapter.notifyDataSetChanged();
            }
            if (activity.allowAdapter != null) {
                activity.allowAdapter.setApps(activity.allowedApps);
                activity.allowAdapter.notifyDataSetChanged();
            }
        }
    }
}
