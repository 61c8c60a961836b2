/*
 * Parses an app info reply with fastjson and, when that yields an AppInfo, adds it to the
 * application's list and saves the raw response string under appId. It has no result callback, and
 * onFailure is empty, so a failed request changes nothing.
 */
package com.belralio.app.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.AppInfo;

import android.content.Context;

final class DeviceInfoHandler implements
        com.belralio.app.android.utils.AppInfoCallback {

    final BelraLioApplication application;

    final long appId;

    final Context context;

    DeviceInfoHandler(BelraLioApplication application, long appId, Context context) {
        this.application = application;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.d("ender","getAppInf  App"+" ------------- response = "+response);

        AppInfo info = null;
        try {
            info = JSON.parseObject(response, AppInfo.class);
        } catch (JSONException e) {
        }
        // A reply that does not parse skips both steps, so the list and the saved copy are updated
        // together or not at all.
        if (info != null) {
            this.application.getAppInfos().add(info);
            AppPreferences.getInstance().saveAppInfo(this.appId, this.context,
                    response);
        }
    }

    @Override
    public void onFailure() {
    }
}
