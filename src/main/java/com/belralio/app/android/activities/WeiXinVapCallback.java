/*
 * Applies the router's guest Wi-Fi state to the visitor screen. It parses the reply and stores it
 * on the activity. It then sets the restrict toggle and shows and loads the terminal list, or
 * hides it.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WeiXinVapResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WeiXinVapCallback implements ResultCallback {
    final VisitorModeActivity activity;

    WeiXinVapCallback(VisitorModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        AppUtils.dismissLoading();
        if (resultCode == 0) {
            WeiXinVapResponse rsp = null;
            try {
                rsp = JSON.parseObject((String) data, WeiXinVapResponse.class);
                // Stored right after parsing. If the parse throws, this is skipped and the earlier
                // vapResponse stays.
                activity.vapResponse = rsp;
            } catch (Exception e) {
            }
            // Only enable 1 checks the toggle and loads terminals. Any other value, a null
            // response or a parse error unchecks it and hides the list. A nonzero result code
            // changes only the loading view.
            if (rsp != null && rsp.getEnable() == 1) {
                LogUtil.d("ender", "rsp.getEnable() is 1");
                activity.restrictToggle.setChecked(true);
                activity.terminalList.setVisibility(View.VISIBLE);
                activity.loadTerminals();
            } else {
                LogUtil.d("ender", "rsp.getEnable() is 0");
                activity.restrictToggle.setChecked(false);
                activity.terminalList.setVisibility(View.GONE);
            }
        }
    }
}
