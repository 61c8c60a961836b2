/*
 * Handles the router's reply to a name chosen in the icon picker. On success it shows the new name
 * and sends the matching host-picture code, whose reply TerminalNameUpdateCallback handles.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SetTerminalNameCallback implements ResultCallback {
    final TerminalTypeItemClickListener parent;
    final String name;
    final int position;

    SetTerminalNameCallback(TerminalTypeItemClickListener parent, String name, int position){
        this.parent = parent;
        this.name = name;
        this.position = position;
    }

    @Override
    public void onResult(int error, Object data) {
        // Loading is hidden here, and TerminalNameUpdateCallback hides it again.
        AppUtils.dismissLoading();
        if (error == 0) {
            String s = (String) data;
            IoosResponse response = JSON.parseObject(s, IoosResponse.class);
            if (response.getError() == 0) {
                parent.activity.deviceNameText.setText(name);
                // The picture code is the 1-based picker position, so position 0 sends "1" and
                // position 5 sends "6".
                RouterProtocol.getInstance().setHostPic(parent.activity.terminalMac, "" + (position + 1) + "", parent.activity.service, new TerminalNameUpdateCallback(this));
            }
        }
    }
}
