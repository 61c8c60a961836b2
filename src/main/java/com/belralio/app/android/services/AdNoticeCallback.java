/*
 * Handles the result of the ad notice download that LoginConfigCallback starts. It turns download
 * mode on first, then parses the "index" field of the returned JSON as a list of AdNotice and
 * stores a non-empty list on the application. Download mode is switched back off when that list is
 * null or empty, when parsing throws, or when the download itself fails.
 */
package com.belralio.app.android.services;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.AdNotice;
import com.belralio.app.android.utils.AppInfoCallback;

import java.util.List;

import org.json.JSONObject;

class AdNoticeCallback implements AppInfoCallback {
    final LoginConfigCallback parent;
    final BelraLioApplication application;

    AdNoticeCallback(LoginConfigCallback parent, BelraLioApplication application){
        this.parent = parent;
        this.application = application;
    }

    @Override
    public void onSuccess(String notices) {
        // Set before parsing, so every exit below except a non-empty list has to reset it to
        // false.
        application.setDownloadMode(true);
        try {
            JSONObject object = new JSONObject(notices);
            List<AdNotice> list = JSON.parseArray(object.getString("index"), AdNotice.class);
            if (list != null && list.size() > 0) {
                application.setAdNotices(list);
            } else {
                application.setDownloadMode(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            application.setDownloadMode(false);
        }
    }

    @Override
    public void onFailure() {
        application.setDownloadMode(false);
    }
}
