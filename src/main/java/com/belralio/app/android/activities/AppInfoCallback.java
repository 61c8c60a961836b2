/*
 * Handles the reply to an app-info request made for one app in ShowHistoryAppsActivity. A reply
 * that parses is cached in AppPreferences under the requested appId and copied into the matching
 * entries of the activity's apps list. Failures are ignored.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppInfo;

class AppInfoCallback implements com.belralio.app.android.utils.AppInfoCallback {

    final ShowHistoryAppsActivity activity;
    final long appId;

    AppInfoCallback(ShowHistoryAppsActivity activity, long appId) {

        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void onFailure() {
        // nothing to do
    }

    @Override
    public void onSuccess(String result) {
        AppInfo appInfo = null;

        LogUtil.d("jdoe", "getAppInf ------------- response = "
                + result);
        try {
            appInfo = JSON.parseObject(result, AppInfo.class);
        } catch (JSONException e) {
            // malformed response leaves appInfo null
        }
        // If the reply fails to parse, it is neither cached nor applied to the list.
        if (appInfo == null) {
            return;
        }

        String prefix = AppPreferences.getInstance().getAppImgUrl(
                activity);
        // The cache is written before the adapter check, so it is filled even while the list has
        // no adapter.
        AppPreferences.getInstance().saveAppInfo(appId, activity, result);
        if (activity.appAdapter != null) {
            for (App ap : activity.apps) {
                // Matching uses the id inside the reply, not appId. With a prefix of "P/" and img
                // "a.png", the icon becomes "P/a.png".
                if (ap.getId() == appInfo.getId()) {
                    ap.setIcon(prefix + appInfo.getImg());
                    ap.setName(appInfo.getName());
                }
            }

            activity.appAdapter.setData(activity.apps);
            activity.appAdapter.notifyDataSetChanged();
        }
    }

}
