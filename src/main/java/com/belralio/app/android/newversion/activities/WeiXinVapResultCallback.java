/*
 * Parses a successful reply into WeiXinVapResponse and stores it in the activity's vapResponse. If
 * the reply has no wechat section, an unsupported-version toast is shown and featureSupported is
 * left unchanged. Otherwise featureSupported becomes true and applyVapResponse updates the screen.
 * Because applyVapResponse sits in the same try as the parse, its exceptions also end in the
 * generic failed toast. Error codes show the network error.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.WeiXinVapResponse;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class WeiXinVapResultCallback implements StringCallback {
    final WeiXinVapCallback parent;

    WeiXinVapResultCallback(WeiXinVapCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onMessage(String s) {
        try {
            WeiXinVapResponse response = JSON.parseObject(s, WeiXinVapResponse.class);
            if (response != null) {
                // Stored before the wechat check, so vapResponse is kept even when the feature is
                // reported as unsupported.
                parent.activity.vapResponse = response;
                if (response.getWechat() == null) {
                    AppUtils.showToastMessage(parent.activity, false, "当前版本不支持该功能");
                } else {
                    parent.activity.featureSupported = true;
                    parent.activity.applyVapResponse(response);
                }
            }
        } catch (Exception ex) {
            AppUtils.showToastMessage(parent.activity, false, parent.activity.getString(R.string.failed));
        }
    }

    @Override
    public void onMessageWithCode(String s, int code) {
        AppUtils.showNetError(parent.activity);
    }
}
