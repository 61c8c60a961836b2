/*
 * Parses router data for the QoS screen into the activity's mainResponse and finds the first
 * terminal flagged as selfish. It then asks the router to apply a host rule for that terminal's
 * MAC, and SelfishSetResultCallback reports the outcome. The loading view is hidden before
 * anything else.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.Iterator;
import java.util.List;

class RouterDataCallback2 implements ResultCallback {

    final NewQosActivity activity;

    RouterDataCallback2(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        // A non-zero code ends here silently, leaving mainResponse and selectedTerminalIndex
        // unchanged.
        if (code != 0) return;
        try {
            // The data is cast to String. The parsed object replaces the previous mainResponse
            // before it is checked.
            activity.mainResponse = JSON.parseObject((String) data, MainResponse.class);
        } catch (JSONException e) {
            LogUtil.d("selfish", "mRouterData parse failed");
            return;
        }
        if (activity.mainResponse != null) {
            // Reset to -1 so no earlier selection survives. It stays -1 when no terminal is
            // flagged.
            activity.selectedTerminalIndex = -1;
            List<Terminal> terminals = activity.mainResponse.getTerminals();
            // A null or empty terminal list ends the callback with no message and no router call.
            if (terminals != null && terminals.size() > 0) {
                // find the first terminal marked as selfish
                String mac = null;
                // count tracks the list position. With terminals [A, B (selfish), C], the loop
                // breaks at B and selectedTerminalIndex becomes 1.
                int count = 0;
                for (Terminal terminal : terminals) {
                    if (terminal.isSeflfish()) {
                        activity.selectedTerminalIndex = count;
                        mac = terminal.getMac();
                        break;
                    }
                    count += 1;
                }
                // When no terminal is selfish, success is shown without any router call.
                if (mac == null) {
                    AppUtils.showSetOk(activity.context);
                    return;
                }
                // The device id from preferences and the activity's service go along with the MAC
                // on the router call.
                RouterProtocol.getInstance().applyHostRule(AppPreferences.getInstance().getDeviceId(activity),
                        activity.service,
                        mac,
                        new SelfishSetResultCallback(this));
            }
        } else {
            LogUtil.d("selfish", "mRouterData = null");
        }
    }
}
