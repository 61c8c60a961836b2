/*
 * Replaces the application's study-site list with the study_url entries from a router reply and
 * then reloads the website list. Only status 0 with a reply that parses is used; a JSONException
 * is swallowed and leaves jsonData null, so every other case changes nothing.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.MannualWebsiteResponse;
import com.belralio.app.android.services.ResultCallback;

class MannualWebsiteResponseCallback implements ResultCallback {
    MannualWebsiteResponseCallback(AllowedWebsiteActivity theActivity) {
        this.allowedWebsiteActivity = theActivity;
    }

    final AllowedWebsiteActivity allowedWebsiteActivity;

    @Override
    public void onResult(int status, Object responseInfo) {
        String result = "";
        // There is no loading view to dismiss here, and a failed status leaves the current list as
        // it is.
        if (status == 0) {
            MannualWebsiteResponse jsonData = null;
            try {
                result = (String) responseInfo;
                jsonData = JSON.parseObject(result, MannualWebsiteResponse.class);
            } catch (JSONException e) {
            }
            if (jsonData != null) {
                allowedWebsiteActivity.app.setStudySites(jsonData.getStudy_url());
                allowedWebsiteActivity.loadWebsites();
            }
        }
    }
}
