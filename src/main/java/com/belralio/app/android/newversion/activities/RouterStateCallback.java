/*
 * Handles the router state reply requested by PayPackageCallback and reaches the activity through
 * parent.parent. It sets the connect toggle from the reply's open flag. When the router is open
 * but the login info reports connect 0, it shows the dialling label and schedules message 1 on the
 * activity handler after timeoutMs. Parse failures show a toast, and server errors show the
 * reply's description.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.VpnResponse.RouterStateResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RouterStateCallback implements ResultCallback {
    final PayPackageCallback parent;

    RouterStateCallback(PayPackageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int status, Object o) {
        // The status argument is never checked; the outcome depends only on whether the body
        // parses and on its result field.
        AppUtils.dismissLoading();
        RouterStateResponse res = null;
        try {
            res = JSON.parseObject((String) o, RouterStateResponse.class);
        } catch (Exception ex) {
            AppUtils.showToast(parent.parent.activity, "路由器状态获取失败");
        }

        // Comparing from the constant side means a null result or open field counts as failure or
        // closed; only the exact value "1" marks the router as open.
        if (res != null && "0".equals(res.getResult())) {
            boolean open = "1".equals(res.getOpen());
            parent.parent.activity.connectToggle.setChecked(open);
            if (open && parent.parent.activity.vpnInfo.getConnect() == 0) {
                parent.parent.activity.vpnStateView.setText("正在拨号");
                if (parent.parent.activity.handler != null) {
                    // Removing message 1 first means a repeated reply restarts the timeout instead
                    // of queuing a second one.
                    parent.parent.activity.handler.removeMessages(1);
                    parent.parent.activity.handler.sendEmptyMessageDelayed(1, parent.parent.activity.timeoutMs);
                }
            } else if (parent.parent.activity.vpnInfo.getConnect() == 1) {
                parent.parent.activity.vpnStateView.setText("已启用");
            }
        } else if (res != null) {
            AppUtils.showToast(parent.parent.activity, res.getDes());
        }
    }
}
