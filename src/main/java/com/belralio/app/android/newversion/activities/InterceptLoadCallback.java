/*
 * Fills the intercept list from the router's reply. On status 0 it reads the urls array from the
 * JSON and stores the parsed InterceptUrl list and its count on the activity. When a list exists,
 * it builds a fresh InterceptUrlAdapter, applies the current edit mode and updates the count
 * display.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.adapter.InterceptUrlAdapter;
import com.belralio.app.android.entities.InterceptUrl;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class InterceptLoadCallback implements ResultCallback {
    final InterceptActivity activity;
    InterceptLoadCallback(InterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.dismissLoading();
        if (status == 0) {
            try {
                JSONObject jso = new JSONObject((String) response);
                activity.urlData = (ArrayList<InterceptUrl>) JSON.parseArray(jso
                        .getString("urls"), InterceptUrl.class);
                // The count comes from the raw JSON array, read a second time, rather than from
                // urlData.
                activity.num = jso.getJSONArray("urls").length();
            } catch (Exception e) {
                // Any failure resets num to 0 but leaves urlData as it was, so a list from an
                // earlier load can still be shown below.
                activity.num = 0;
            }
            if (activity.urlData != null) {
                activity.interceptAdapter = new InterceptUrlAdapter(activity.context, activity.urlData);
                activity.urlList.setAdapter(activity.interceptAdapter);
                activity.interceptAdapter.setSelectMode(activity.editMode);
                activity.interceptAdapter.notifyDataSetChanged();
                activity.updateCount();
                // An empty list hides the edit controls; a non-empty one leaves their visibility
                // unchanged.
                if (activity.interceptAdapter.getCount() == 0) {
                    activity.editLayout.setVisibility(View.GONE);
                }

            }

        }
    }
}
