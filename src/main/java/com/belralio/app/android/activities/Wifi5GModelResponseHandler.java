/*
 * Handles a ResultCallback reply by parsing it as WiFiOnOffModel JSON and, when the error code is
 * 0, passing the model to OnOffWifi5GActivity.populateFromModel.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.WiFiOnOffModel;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class Wifi5GModelResponseHandler implements ResultCallback {
    final OnOffWifi5GActivity activity;

    Wifi5GModelResponseHandler(OnOffWifi5GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        // Called before any check so the loading indicator closes even when the reply is dropped.
        AppUtils.dismissLoading();
        if (status == 0) {
            WiFiOnOffModel model = null;
            try {
                // A non-String data fails the cast inside the try, like bad JSON does, and model
                // stays null.
                model = JSON.parseObject((String) data, WiFiOnOffModel.class);
            } catch (Exception e) {

            }
            // A non-zero status, a null model or a non-zero error code ends with no change to the
            // screen and no message.
            if (model != null && model.getError() == 0) {
                activity.populateFromModel(model);
            }
        }
    }
}
