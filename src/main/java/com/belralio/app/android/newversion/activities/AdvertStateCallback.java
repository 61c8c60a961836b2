/*
 * Handles the reply to an advert-state query for BjzsActivity. It hides the loading view, parses
 * the JSON reply into AdvertResponse and sets the activity's switch to match the reported state.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.AdvertResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AdvertStateCallback implements ResultCallback {
  final BjzsActivity activity;
  
  AdvertStateCallback(BjzsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onResult(int isSuccess, Object result) {
    AppUtils.dismissLoading();
    if (isSuccess == 0) {
      AdvertResponse stateResponse =
          JSON.parseObject((String) result, AdvertResponse.class);
      // The switch changes only when isSuccess is 0, the body parses and error is 0. An enable
      // value of 1 checks it, and any other value unchecks it.
      if (stateResponse != null && stateResponse.getError() == 0) {
        boolean isEnabled = stateResponse.getEnable() == 1;
        activity.switchButton.setChecked(isEnabled);
      }
    }
  }
}
