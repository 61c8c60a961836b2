/*
 * String callback that parses a message into a Sys_appResponse with fastjson and passes any
 * non-null result to handleAppResponse on the owner's target. The variant that also carries a code
 * does nothing.
 */
package com.belralio.app.android.discover;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.Sys_appResponse;
import com.belralio.app.android.utils.StringCallback;

class SysAppResponseCallback implements StringCallback {
    final ResponseCallback owner;
    SysAppResponseCallback(ResponseCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onMessage(String message) {
        Sys_appResponse response = JSON.parseObject(message, Sys_appResponse.class);
        if(response != null) {
            this.owner.target.handleAppResponse(response);
        }
    }

    @Override
    public void onMessageWithCode(String message, int code) {
    }
}
