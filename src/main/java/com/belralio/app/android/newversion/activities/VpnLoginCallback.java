/*
 * Handles the login-info reply for the VPN settings screen. It parses the reply into
 * activity.vpnInfo. When error is 0 and a user is present, it sends two follow-up requests with
 * the user and the encrypted password: one for the bad-history list, handled by
 * BadHistoryCallback, and one for paid packages, handled by PayPackageCallback, which may go on to
 * query router state. Those callbacks read vpnInfo and cid back from the activity, and both are
 * assigned here before the requests are sent. A missing user or a parse failure resets the views.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.VpnInfoResponse;
import com.belralio.app.android.entities.vpnEntities.PayedVpn;
import com.belralio.app.android.entities.vpnEntities.VpnBadHistory;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;

class VpnLoginCallback implements ResultCallback {
    final VpnSettingActivity activity;

    VpnLoginCallback(VpnSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(int status, Object o) {
        if (status == 0) {
            // This closes the loading view for the login request; only a zero status gets here, so
            // other statuses leave it to showNetError's path.
            AppUtils.dismissLoading();
            // Cleared so that a failed parse leaves null and the error switch below is skipped.
            activity.vpnInfo = null;
            try {

                activity.vpnInfo = JSON.parseObject((String) o, VpnInfoResponse.class);
            } catch (Exception ex) {
                activity.resetViews();
                AppUtils.showNetError(activity);
            }

            if (activity.vpnInfo != null) {
                int err = activity.vpnInfo.getError();
                // Only error 0 is handled; any other code leaves the views as they are.
                switch (err) {
                    case 0:
                        if (activity.vpnInfo.getUser() != null && activity.vpnInfo.getUser().length() > 0) {
                            activity.vpnInfo.getUser();
                            activity.vpnInfo.getPassword();
                            if (activity.vpnInfo.getConnect() == 1) {
                                boolean conn = true;
                            } else {
                                boolean conn = false;
                            }
                            // The history request goes out first and without a loading view; its
                            // reply can arrive before or after the package reply.
                            VpnBadHistory badHistory = new VpnBadHistory();
                            badHistory.setPhone(activity.vpnInfo.getUser());
                            badHistory.setPass(CryptoUtils.encrypt(activity.vpnInfo.getPassword()));
                            RouterProtocol.getInstance().postJson(badHistory, new BadHistoryCallback(VpnLoginCallback.this));
                            if (activity.vpnInfo.getCid() != null && activity.vpnInfo.getCid().length() > 0) {
                                activity.cid = activity.vpnInfo.getCid();
                            }
                            activity.loginStateView.setText(activity.vpnInfo.getUser());
                            PayedVpn payedVpn = new PayedVpn();
                            payedVpn.setPass(CryptoUtils.encrypt(activity.vpnInfo.getPassword()));
                            payedVpn.setPhone(activity.vpnInfo.getUser());
                            // The loading view shown here belongs to the package request, and
                            // PayPackageCallback dismisses it on every path.
                            AppUtils.showLoadingView(activity);
                            RouterProtocol.getInstance().postJson(payedVpn, new PayPackageCallback(VpnLoginCallback.this));
                        } else {
                            activity.resetViews();
                        }
                        break;
                }
            }
        } else {
            AppUtils.showNetError(activity);
        }
    }
}
