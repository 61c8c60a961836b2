package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * Second link of the icon rename. Once the name is accepted, it sends the type code for the chosen
 * position.
 */
class SetTerminalNameCallback implements ResultCallback {
    final TerminalTypeItemClickListener p;
    final String name;
    final int position;

    SetTerminalNameCallback(TerminalTypeItemClickListener p, String name, int position){
        this.p = p;
        this.name = name;
        this.position = position;
    }

    @Override
    public void onResult(int error, Object data) {
        AppUtils.dismissLoading();
        if (error == 0) {
            String s = (String) data;
            IoosResponse response = JSON.parseObject(s, IoosResponse.class);
            if (response.getError() == 0) {
                p.activity.deviceNameText.setText(name);
                // The code is position + 1, so position 2 sends "3". Loading is not shown again
                // for this request.
                RouterProtocol.getInstance().setHostPic(p.activity.terminalMac, "" + (position + 1) + "", p.activity.service, new TerminalNameUpdateCallback(this));
            }
        }
    }
}
