/*
 * Handles a ResultCallback reply for OnOffWifiActivity by parsing the data as WiFiOnOffModel JSON
 * and, on success, passing the model to fillForm to fill the screen.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.WiFiOnOffModel;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class OnOffWifiModelResponseHandler implements ResultCallback {
    final OnOffWifiActivity activity;

    OnOffWifiModelResponseHandler(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        // Called first so the loading indicator closes on every outcome, including the silent
        // failures below.
        AppUtils.dismissLoading();
        if (status == 0) {
            WiFiOnOffModel model = null;
            // If data is not a String, the cast fails inside the try, just as bad JSON does, and
            // model stays null.
            try {
                model = JSON.parseObject((String) data, WiFiOnOffModel.class);
            } catch (Exception e) {

            }
            // A non-zero status, a null model or a non-zero error code all end quietly, leaving
            // the form unchanged.
            if (model != null && model.getError() == 0) {
                activity.fillForm(model);
            }
        }
    }
}
