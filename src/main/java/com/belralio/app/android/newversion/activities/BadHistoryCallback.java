/*
 * Handles the reply to the history request that VpnLoginCallback posts after a successful login.
 * It parses the JSON into the activity's badHistoryResponse, writes the number of history entries
 * into the history label, and then makes the history row clickable with the activity as its
 * listener. A non-zero status or a reply that fails to parse leaves the label and the click
 * handler untouched.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.VpnResponse.VpnBadHistoryResponse;
import com.belralio.app.android.services.ResultCallback;

class BadHistoryCallback implements ResultCallback {
    final VpnLoginCallback parent;

    BadHistoryCallback(VpnLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int status, Object o) {
        if (status == 0) {
            // Cleared before parsing so that a parse exception leaves null rather than an earlier
            // reply, and the null check below then skips every UI change.
            parent.activity.badHistoryResponse = null;
            try {
                parent.activity.badHistoryResponse = JSON.parseObject((String) o, VpnBadHistoryResponse.class);
            } catch (Exception ex) {
            }
            if (parent.activity.badHistoryResponse != null) {
                if (parent.activity.badHistoryResponse.getResult().equals("0")) {
                    if (parent.activity.badHistoryResponse.getHistory() != null) {
                        // Both branches write the same text, so a list of 5 entries and a list of
                        // 2 entries each get their own count, 5 or 2, in the label.
                        if (parent.activity.badHistoryResponse.getHistory().size() >= 3) {
                            parent.activity.badHistoryStateView.setText("违规" + parent.activity.badHistoryResponse.getHistory().size() + "次");
                        } else {
                            parent.activity.badHistoryStateView.setText("违规" + parent.activity.badHistoryResponse.getHistory().size() + "次");
                        }
                    }
                    // Attached for any reply whose result is "0", even when the history list is
                    // null and the label keeps its earlier text.
                    parent.activity.badHistoryLayout.setOnClickListener(parent.activity);
                }
            }
        }
    }
}
