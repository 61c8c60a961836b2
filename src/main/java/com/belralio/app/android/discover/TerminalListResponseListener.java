/*
 * Handles the main-info reply for RouterAnalysisFragment. It hides the loading view and parses the
 * text into a MainResponse. It then sorts the terminal list in place and gives it to a new
 * TrafficAdapter set on the fragment's list.
 */
package com.belralio.app.android.discover;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.adapter.TrafficAdapter;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TerminalListResponseListener implements ResultCallback {
    final RouterAnalysisFragment owner;
    TerminalListResponseListener(RouterAnalysisFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object data) {
        // Dismissed before parsing so the loading view closes even for a malformed reply; the code
        // argument is not checked.
        AppUtils.dismissLoading();
        MainResponse response;
        try {
            response = JSON.parseObject((String)data, MainResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
            response = null;
        }

        if(response != null) {
            List terminals = response.getTerminals();
            ArrayList terminalList = new ArrayList();
            if(terminals != null) {
                // Sorts by the terminals' natural order; a null list skips the sort and reaches
                // the adapter as null.
                Collections.sort(terminals);
            }

            this.owner.adapter = new TrafficAdapter(this.owner.getActivity(), terminals);
            this.owner.listView.setAdapter(this.owner.adapter);
        }
    }
}
