/*
 * Receives the router's answer to an advert toggle and hides the loading view. It then passes the
 * status and raw reply to AppUtils.handleResponse, with a BuyVpnMessageCallback that wraps this
 * object.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AdvertToggleCallback implements ResultCallback {
  final AdvertToggleClickListener parent;
  
  AdvertToggleCallback(AdvertToggleClickListener parent) {
    this.parent = parent;
  }
  
  @Override
  public void onResult(int isSuccess, Object result) {
    AppUtils.dismissLoading();
    AppUtils.handleResponse(isSuccess, (String) result,
        new BuyVpnMessageCallback(this));
  }
}
