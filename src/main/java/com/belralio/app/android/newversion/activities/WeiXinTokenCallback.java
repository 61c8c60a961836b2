/*
 * Handles the access-token reply. It dismisses the loading view, reads access_token with org.json
 * and stores it in RouterProtocol, then calls refreshWhitelist, which therefore runs only after
 * the new token is set. Invalid JSON or a missing key throws inside the try and is only logged, so
 * setAccessToken is not called and the token RouterProtocol held before is kept. The status
 * argument is ignored.
 */
package com.belralio.app.android.newversion.activities;

import org.json.JSONObject;

import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WeiXinTokenCallback implements ResultCallback {
    final WeiXinSetActivity activity;

    WeiXinTokenCallback(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object data) {
        AppUtils.dismissLoading();
        String token = null;
        try {
            JSONObject jsonObject = new JSONObject((String) data);
            token = jsonObject.getString("access_token");
            if (token != null) {
                RouterProtocol.getInstance().setAccessToken(token);
                activity.refreshWhitelist();
            } else {
                RouterProtocol.getInstance().setAccessToken((String) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
