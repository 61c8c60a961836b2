/*
 * Handles the router data reply. On code 0 it parses a MainResponse into the activity's
 * mainResponse, sets selectedTerminalIndex to the first terminal whose isSeflfish is true, and
 * calls refreshTerminals.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

class RouterDataCallback implements ResultCallback {
    final NewQosActivity activity;

    RouterDataCallback(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if (code == 0) {
            // Cleared first, so a failed parse leaves null instead of the previous reply.
            activity.mainResponse = null;
            try {
                activity.mainResponse = JSON.parseObject((String) data, MainResponse.class);
            } catch (Exception e) {
            }
            if (activity.mainResponse != null) {
                // -1 means no selection and stays -1 for a null list, an empty list, or no match;
                // with three terminals where only the second matches, the index becomes 1.
                activity.selectedTerminalIndex = -1;
                List<Terminal> terminals = activity.mainResponse.getTerminals();
                int i;
                if (terminals != null && terminals.size() > 0) {
                    i = 0;
                    for (Terminal terminal : terminals) {
                        if (terminal.isSeflfish()) {
                            activity.selectedTerminalIndex = i;
                            break;
                        }
                        i++;
                    }
                }
            } else {
                LogUtil.d("selfish", "mRouterData = null");
            }
            // Runs on every code 0 reply, even when parsing failed and mainResponse is null.
            activity.refreshTerminals();
        }
    }
}
