/*
 * Fills the port screen's device list from a terminals reply. It closes the loading dialog, parses
 * the JSON, sorts the terminal list when there is one, and installs a new TerminalAdapter on the
 * list view.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.adapter.TerminalAdapter;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PortTerminalsCallback implements ResultCallback {
    final ConfigPortActivity activity;

    PortTerminalsCallback(ConfigPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCodeArg, Object resultObject) {
        AppUtils.dismissLoading();
        // The result code is not consulted: whatever string arrives is parsed, and a parse failure
        // leaves the current adapter in place.
        String responseContent = (String) resultObject;
        MainResponse serverResponse = null;
        try {
            serverResponse = JSON.parseObject(responseContent, MainResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (serverResponse != null) {
            List terminals = serverResponse.getTerminals();
            new ArrayList<>();
            if (terminals != null) {
                // Collections.sort requires the terminal elements to be mutually Comparable, or it
                // throws ClassCastException.
                Collections.sort(terminals);
            }
            // The adapter is built even when terminals is null.
            activity.deviceAdapter = new TerminalAdapter(activity, terminals);
            activity.deviceList.setAdapter(activity.deviceAdapter);
            activity.deviceAdapter.notifyDataSetChanged();
        }
    }
}
