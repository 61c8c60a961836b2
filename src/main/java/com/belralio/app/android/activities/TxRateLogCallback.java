/*
 * Hides the loading view once a transmit-rate query returns, and parses the reply as a
 * TxRateResponse when the status is 0.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.TxRateResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 发射功率回调函数
 */
class TxRateLogCallback implements ResultCallback {
    final AdjustWifiActivity adjustWifiActivity;

    TxRateLogCallback(AdjustWifiActivity theActivity) {
        adjustWifiActivity = theActivity;
    }

    @Override
    public void onResult(int status, Object responseInfo) {
        AppUtils.dismissLoading();
        // Any non-zero status only dismisses the loading view.
        if (status == 0) {
            TxRateResponse jsonData = null;
            // A reply that is not valid TxRateResponse JSON is swallowed, leaving jsonData null,
            // so nothing further happens.
            try {
                String result = (String) responseInfo;
                jsonData = JSON.parseObject(result, TxRateResponse.class);
            } catch (JSONException e) {

            }
            if (jsonData != null) {
                if (jsonData.getError() == 0) {
                    jsonData.getTxrate();
                }
            }

        }
    }
}
