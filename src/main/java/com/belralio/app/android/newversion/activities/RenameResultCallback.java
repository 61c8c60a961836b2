/*
 * First step of the rename chain: once the router accepts the name, it updates the name on screen
 * and resets the host picture, whose reply goes to RenameUpdateCallback.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RenameResultCallback implements ResultCallback {
    final RenameDialogClickListener parent;

    RenameResultCallback(RenameDialogClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onResult(int error, Object data) {
        // The loading view is hidden for every reply, then shown again only when the follow-up
        // picture request is sent.
        AppUtils.dismissLoading();
        if (error == 0) {
            String s = (String) data;
            IoosResponse response = JSON.parseObject(s, IoosResponse.class);
            if (response.getError() == 0) {
                parent.activity.deviceNameText.setText(parent.nameEdit.getText().toString());
                AppUtils.showLoadingView(parent.activity);
                RouterProtocol.getInstance().setHostPic(parent.activity.terminalMac, "0", parent.activity.service, new RenameUpdateCallback(this));
            }
        }
    }
}
