/*
 * Handles the result of the ad-notice download that LoginConfigHandler starts. It reads the
 * "index" field, parses it into AdNotice objects and stores them on the application. Download mode
 * stays on only when that list is non-empty; an empty list, a parse error or a failed download
 * turns it off.
 */
package com.belralio.app.android.services;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.AdNotice;
import com.belralio.app.android.utils.AppInfoCallback;

import java.util.List;

import org.json.JSONObject;

class AdNoticeHandler implements AppInfoCallback {

    final LoginConfigHandler parent;
    final BelraLioApplication application;

    AdNoticeHandler(LoginConfigHandler parent, BelraLioApplication application) {
        this.parent = parent;
        this.application = application;
    }

    @Override
    public void onSuccess(String cfgJson) {
        // Download mode is set first and cleared on each failure path below, so it ends true only
        // when at least one notice was stored.
        application.setDownloadMode(true);

        try {
            JSONObject jsonObject = new JSONObject(cfgJson);
            String index = jsonObject.getString("index");
            // A missing "index" key or malformed JSON throws, and the catch below switches
            // download mode off.
            List<AdNotice> list = JSON.parseArray(index, AdNotice.class);
            if (list != null && list.size() > 0) {
                application.setAdNotices(list);
            } else {
                application.setDownloadMode(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            application.setDownloadMode(false);
        }
    }

    @Override
    public void onFailure() {
        application.setDownloadMode(false);
    }
}
