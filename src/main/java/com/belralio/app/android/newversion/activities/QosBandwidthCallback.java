/*
 * Reply handler for a bandwidth setting. On code 0 it writes the bandwidth into the download value
 * and unit texts, sets viewMode to 1, and requests QoS info again.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class QosBandwidthCallback implements ResultCallback {
    final NewQosActivity activity;
    final int bandwidth;

    QosBandwidthCallback(NewQosActivity activity, int bandwidth) {
        this.activity = activity;
        this.bandwidth = bandwidth;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if (code == 0) {
            float f = this.bandwidth / 8.0F * 8.0F;
            // Values above 1024 are divided by 1024 with truncation and shown with an M unit, so
            // 2560 shows as 2 M. A value of 1024 or less is shown as it is, with a K unit.
            if (this.bandwidth > 1024) {
                int k = this.bandwidth / 1024;
                activity.downloadValueText.setText(k + "");
                activity.getString(R.string.add);
                activity.downloadUnitText.setText(activity.getString(R.string.download_daikuan) + "M");
            } else {
                activity.downloadValueText.setText(this.bandwidth + "");
                activity.downloadUnitText.setText(activity.getString(R.string.download_daikuan) + "K");
            }
            activity.viewMode = 1;
            activity.requestQosInfo();
        }
    }
}
