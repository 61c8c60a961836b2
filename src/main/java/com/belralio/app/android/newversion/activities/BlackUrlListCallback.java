/*
 * Fills the intercept black-URL list from a service response. On a zero response code it parses
 * the JSON text, and when its "error" field is 0 it turns the "intercept_url_black" array into
 * BlackUrl objects with fastjson. It then replaces the activity's adapter, sets checkbox
 * visibility from the edit mode and refreshes the count view.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.adapter.BlackUrlAdapter;
import com.belralio.app.android.entities.BlackUrl;
import com.belralio.app.android.services.ResultCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class BlackUrlListCallback implements ResultCallback {
    final InterceptBlackActivity activity;

    BlackUrlListCallback(InterceptBlackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int responseCode, Object data) {
        ArrayList<BlackUrl> urls = new ArrayList<>();
        try {
            if (responseCode == 0) {
                JSONObject obj = new JSONObject((String) data);
                if (obj.getInt("error") == 0) {
                    try {
                        // A fastjson failure sets activity.urls to null instead of keeping the
                        // earlier list, and the adapter below is still rebuilt.
                        activity.urls = (ArrayList<BlackUrl>) JSON.parseArray(obj.getJSONArray("intercept_url_black").toString(), BlackUrl.class);
                    } catch (Exception ex) {
                        activity.urls = null;
                    }
                    activity.adapter = new BlackUrlAdapter(activity.context, activity.urls);
                    activity.listView.setAdapter(activity.adapter);
                    activity.adapter.setCheckboxVisible(activity.editMode);
                    activity.adapter.notifyDataSetChanged();
                    activity.updateCountView();
                    // nothing left to edit
                    if (activity.adapter.getCount() == 0) {
                        activity.editLayout.setVisibility(View.GONE);
                    }
                }
            }

        } catch (JSONException e) {
            // A malformed body or a missing "error" key ends up here and leaves the list as it
            // was.
            e.printStackTrace();
        }
    }
}
