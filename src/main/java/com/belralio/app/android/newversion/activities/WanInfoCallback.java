/*
 * First step of authorising the router as a WeChat device. It parses the WAN info reply, builds a
 * device-authorisation JSON from the activity's userId and the WAN MAC, and sends it through
 * RouterProtocol.authorizeWechatDevice. The reply goes to WxAuthResultCallback, which keeps this
 * object as its parent to reach the activity and the view passed in here. A non-zero status, a
 * JSONException or a non-zero error code ends the chain without any message.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class WanInfoCallback implements ResultCallback {
    final WeiXinSetActivity activity;
    final View view;

    WanInfoCallback(WeiXinSetActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResult(int status, Object data) {
        if (status == 0) {
            WanInfoResponse response = null;
            try {
                response = JSON.parseObject((String) data, WanInfoResponse.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (response != null && response.getError() == 0) {
                // The request is built with org.json, while replies are parsed with fastjson.
                JSONObject authReq = new JSONObject();
                JSONArray deviceList = new JSONArray();
                JSONObject author = new JSONObject();
                try {
                    author.put("id", activity.userId + "");
                    // Colons are removed from the MAC, so the six hex pairs are sent run together.
                    author.put("mac", response.getMac().replace(":", ""));
                    // Every field value, numeric ones included, is sent as a string.
                    author.put("connect_protocol", "4");
                    author.put("auth_key", "");
                    author.put("close_strategy", "1");
                    author.put("conn_strategy", "1");
                    author.put("crypt_method", "0");
                    author.put("auth_ver", "0");
                    author.put("manu_mac_pos", "-1");
                    author.put("ser_mac_pos", "-2");
                    author.put("ble_simple_protocol", "0");
                    deviceList.put(author);
                    // device_num "1" matches the single entry put into device_list above.
                    authReq.put("device_num", "1");
                    authReq.put("device_list", deviceList);
                    authReq.put("op_type", "0");
                    authReq.put("product_id", "4554");
                } catch (Exception ex) {

                }
                RouterProtocol.getInstance().authorizeWechatDevice(new WxAuthResultCallback(WanInfoCallback.this), authReq.toString());
            }
        }
    }
}
