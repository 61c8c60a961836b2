/*
 * Same steps as WanMacCallback. It dismisses loading, stores the reply's MAC in cloneMac, and when
 * opened from settings with mode 4 passes the raw JSON to handleSsidResult. A fastjson parse
 * failure skips all of it.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONObject;

class WanModeCallback implements ResultCallback {

    final ConfigWanActivity activity;

    WanModeCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object result) {
        AppUtils.dismissLoading();
        if (taskId == 0) {
            GetWanResponse response = null;
            try {
                response = JSON.parseObject((String) result,
                        GetWanResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            if (response != null) {
                // This assignment happens before the mode check, so cloneMac changes even when
                // handleSsidResult is not called.
                activity.cloneMac = response.getMac();
                if (activity.fromSetting) {
                    if (response.getMode() == 4) {
                        try {
                            JSONObject jsonObject = new JSONObject(
                                    (String) result);
                            // An org.json error here is only printed; cloneMac has already been
                            // updated.
                            activity.handleSsidResult(jsonObject);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }

}
