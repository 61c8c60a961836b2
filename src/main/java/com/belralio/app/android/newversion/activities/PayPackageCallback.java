/*
 * Handles the paid-package reply that VpnLoginCallback requests after login. It parses the reply
 * into the activity's payPackageResponse, filters the package list, and takes the first remaining
 * package as the current one, showing the renew label and its end time. When the login info
 * carries a cid, it then posts a RouterState request whose reply goes to RouterStateCallback, so
 * router state is only read once a package has been found. Failed replies clear the buy label and
 * show either the server's description or a network error.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Response.VpnResponse.PayPackageRespon;
import com.belralio.app.android.entities.vpnEntities.RouterState;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;

class PayPackageCallback implements ResultCallback {
    final VpnLoginCallback parent;

    PayPackageCallback(VpnLoginCallback parent) {
        this.parent = parent;
    }


    @Override
    public void onResult(int status, Object o) {
        // Dismissed before the status check so the loading view shown for this request closes on
        // every path, errors included.
        AppUtils.dismissLoading();

        if (status == 0) {
            try {
                // payPackageResponse is not reset before parsing, so after a parse failure the
                // check below sees whatever reply was stored before.
                parent.activity.payPackageResponse = JSON.parseObject((String) o, PayPackageRespon.class);
            } catch (Exception ex) {
            }

            if (parent.activity.payPackageResponse != null && parent.activity.payPackageResponse.getResult().equals("0")) {
                if (parent.activity.payPackageResponse.getPackages() != null) {
                    try {
                        parent.activity.packageList = parent.activity.payPackageResponse.getPackages();
                        // drop packages whose remaining time is negative
                        for (int i = 0; i < parent.activity.packageList.size(); i++) {
                            // Resttime is parsed as an int, and i-- after a removal rechecks the
                            // element that slid into the freed slot. For example, [5,-2,-1,7]
                            // loses -2 at index 1, then -1 at index 1 again, and ends as [5,7]. A
                            // non-numeric resttime throws, and the catch ends the loop with the
                            // remaining entries unchecked.
                            if (Integer.parseInt(parent.activity.packageList.get(i).getResttime()) < 0) {
                                parent.activity.packageList.remove(i);
                                i--;
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                // packageList is not cleared here, so it may still hold a list from an earlier reply
                // when this one has none.
                if (parent.activity.packageList != null && parent.activity.packageList.size() > 0) {
                    // The first package left after filtering becomes payPackage and also supplies
                    // the end time shown in the login label.
                    parent.activity.payPackage = parent.activity.packageList.get(0);
                    try {
                        parent.activity.buySuitStateView.setText("续费");
                        parent.activity.loginStateView.setText("有效期至" + parent.activity.packageList.get(0).getShowEtime());
                        // Router state is only requested when vpnInfo has a non-empty cid;
                        // otherwise the labels are set and no further request is made.
                        if (parent.activity.vpnInfo.getCid() != null && parent.activity.vpnInfo.getCid().length() > 0) {
                            parent.activity.cid = parent.activity.vpnInfo.getCid();
                            RouterState routerState = new RouterState();
                            routerState.setCid(parent.activity.vpnInfo.getCid());
                            routerState.setPhone(parent.activity.vpnInfo.getUser());
                            // The password is sent encrypted with CryptoUtils.encrypt, the same
                            // way VpnLoginCallback sends it.
                            routerState.setPass(CryptoUtils.encrypt(parent.activity.vpnInfo.getPassword()));
                            // Appending "" turns the device id into the String that setRouterid
                            // takes.
                            routerState.setRouterid(AppPreferences.getInstance().getDeviceId(parent.activity) + "");
                            // A second loading view is shown for the router request;
                            // RouterStateCallback dismisses it when that reply arrives.
                            AppUtils.showLoadingView(parent.activity);
                            RouterProtocol.getInstance().postJson(routerState, new RouterStateCallback(PayPackageCallback.this));
                        }
                    } catch (Exception ex) {
                    }
                } else {
                    parent.activity.buySuitStateView.setText("");
                }
            } else {
                // A null response here means parsing failed, so only the buy label is cleared.
                if (parent.activity.payPackageResponse != null) {
                    AppUtils.showToast(parent.activity, parent.activity.payPackageResponse.getDes());
                }
                parent.activity.buySuitStateView.setText("");
            }
        } else {
            // A non-zero status skips parsing and shows the network error.
            AppUtils.showNetError(parent.activity);
        }

    }
}
