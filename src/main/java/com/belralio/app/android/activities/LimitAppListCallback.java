/*
 * Handles the reply to the app list request. It closes the loading dialog and, on result code 0,
 * parses the JSON into an AppResponse and passes it to the activity.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.AppResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class LimitAppListCallback implements ResultCallback {
    final ConfigLimitModeActivity activity;

    LimitAppListCallback(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCodeArg, Object resultObject) {
        AppUtils.dismissLoading();
        if (resultCodeArg == 0) {
            String responseContent = (String) resultObject;
            AppResponse appResponse = JSON.parseObject(responseContent,
                    AppResponse.class);
            // fastjson returns null for empty text, so applyAppResponse can receive null here.
            activity.applyAppResponse(appResponse);
        }
    }
}
