/*
 * Handles the WAN info reply for the love-gift screen. It dismisses the loading view and parses
 * the reply string with fastjson. On an error code of 0 it stores the returned MAC as trackParams
 * and loads the track page.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WanInfoResponseCallback implements ResultCallback {
    final LoveGiftActivity activity;

    WanInfoResponseCallback(LoveGiftActivity activity) {
        this.activity = activity;
    }

    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        WanInfoResponse response = null;
        try {
            response = JSON.parseObject((String) data,WanInfoResponse.class);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (response != null) {
        LogUtil.d("ender",response.toString());
            if (response.getError() == 0) {
                this.activity.trackParams = response.getMac();
                LogUtil.d("wendjiamac",this.activity.trackParams);
                this.activity.loadTrackPage();
                return;
            }
        }
    }
}
