/*
 * Applies the router's current transmit rate to the Wi-Fi adjustment screen. With status 0 and
 * error 0 it shows the adjuster, measures the layout, maps the rate to one of three modes with the
 * matching margin and lets refreshMode redraw.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.TxRateResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TxRateUpdateCallback implements ResultCallback {
    final AdjustWifiActivity adjustWifiActivity;

    TxRateUpdateCallback(AdjustWifiActivity theActivity) {
        adjustWifiActivity = theActivity;
    }

    @Override
    public void onResult(int status, Object responseInfo) {
        AppUtils.dismissLoading();
        String result = "";
        // A failed status, an unparsable reply or a non-zero error leaves the adjuster hidden or
        // as it was; only the loading view is dismissed.
        if (status == 0) {
            TxRateResponse jsonData = null;
            try {
                result = (String) responseInfo;
                jsonData = JSON.parseObject(result, TxRateResponse.class);
            } catch (JSONException e) {

            }
            if (jsonData != null) {
                if (jsonData.getError() == 0) {
                    adjustWifiActivity.adjusterView.setVisibility(View.VISIBLE);
                    int txRate = jsonData.getTxrate();
                    // Called before farMargin and centerMargin are read below.
                    adjustWifiActivity.measureLayout();
                    // Rates 1 to 30 give mode 3, 31 to 65 mode 2 and 66 to 99 mode 1; for example
                    // 50 selects mode 2 with the center margin. Mode 1 leaves rightMargin as it
                    // was, and a rate of 0 or less, or 100 or more, changes neither mode nor
                    // margin.
                    if (txRate > 0 && txRate <= 30) {
                        adjustWifiActivity.mode = 3;
                        adjustWifiActivity.adjusterParams.rightMargin = adjustWifiActivity.farMargin;
                    } else if (txRate > 30 && txRate <= 65) {
                        adjustWifiActivity.mode = 2;
                        adjustWifiActivity.adjusterParams.rightMargin = adjustWifiActivity.centerMargin;
                    } else if (txRate < 100 && txRate > 65) {
                        adjustWifiActivity.mode = 1;
                    }
                    adjustWifiActivity.refreshMode();
                }
            }

        }
    }
}
