/*
 * Handles a router-stat reply for ShieldFragment. On success it stores the raw "urls" text and its
 * element count, then chains a black-URL request. Any parse failure zeroes the count and clears
 * the text before the fraud badge and click handler are set from that state.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.services.ResultCallback;

import org.json.JSONObject;

class FraudUrlsResponseListener implements ResultCallback {
    final ShieldFragment owner;
    FraudUrlsResponseListener(ShieldFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object data) {
        if(code == 0) {
            try {
                JSONObject json = new JSONObject((String)data);
                this.owner.webData = json.getString("urls");
                this.owner.urlCount = json.getJSONArray("urls").length();
                // Reached only when both fields parsed, so a failure skips the black-URL request.
                this.owner.loadBlackUrls();
            } catch (Exception e) {
                this.owner.urlCount = 0;
                this.owner.webData = null;
            }

            if(this.owner.webData != null) {
                this.owner.badWebLayout.setOnClickListener(new OpenInterceptListener(this));
            }

            this.owner.showCount(this.owner.urlCount, this.owner.fraudCountView);
        }
    }
}
