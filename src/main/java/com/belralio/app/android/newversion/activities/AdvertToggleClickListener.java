/*
 * Click handler for BjzsActivity's advert switch. It maps the switch's checked state to 1 and
 * unchecked to 0, shows a loading view, and sends setAdvert for the stored device id through the
 * activity's service; AdvertToggleCallback handles the reply.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

class AdvertToggleClickListener implements View.OnClickListener {
  final BjzsActivity activity;
  
  AdvertToggleClickListener(BjzsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    int enable = activity.switchButton.isChecked() ? 1 : 0;
    AppUtils.showLoadingView(activity);
    RouterProtocol.getInstance().setAdvert(
        AppPreferences.getInstance().getDeviceId(activity), activity.service,
        new AdvertToggleCallback(this), enable);
  }
}
