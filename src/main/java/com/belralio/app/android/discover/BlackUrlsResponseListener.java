/*
 * Handles the reply to ShieldFragment's intercept-URL request. On a successful call it parses the
 * JSON text and stores the black-URL array and its length on the fragment. It then wires the
 * black-list row and badge from that state.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class BlackUrlsResponseListener implements ResultCallback {
    final ShieldFragment owner;
    BlackUrlsResponseListener(ShieldFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object data) {
        ArrayList urlList = new ArrayList();
        if(code == 0) {
            try {
                JSONObject json = new JSONObject((String)data);
                // Only a reply whose "error" field is 0 replaces the stored array and count;
                // otherwise the previous values stay.
                if(json.getInt("error") == 0) {
                    this.owner.blackUrls = json.getJSONArray("intercept_url_black");
                    this.owner.blackUserCount = this.owner.blackUrls.length();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The handler that opens the list replaces the row's default handler only once an
            // array exists.
            if(this.owner.blackUrls != null) {
                this.owner.blackWebLayout.setOnClickListener(new OpenBlackListClickListener(this));
            }

            // The badge is refreshed even when parsing failed, showing whatever count the fragment
            // last held.
            this.owner.showCount(this.owner.blackUserCount, this.owner.blackUserCountView);
        }
    }
}
