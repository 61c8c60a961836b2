/*
 * Final step of the forced unbind: it hides the loading view and logs the reply. When the parsed
 * base_resp errcode is 0, it sets bindMode to 1, hides the bound views, and resends the name from
 * nameText through sendWifiName.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WxUnbindRes;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WxUnbindResultCallback implements ResultCallback {
    final WxUnbindOpenIdCallback outer;

    WxUnbindResultCallback(WxUnbindOpenIdCallback wxUnbindOpenIdCallback) {
        this.outer = wxUnbindOpenIdCallback;
    }

    @Override // com.belralio.app.android.services.ResultCallback
    public void onResult(int status, Object result) {
        AppUtils.dismissLoading();
        LogUtil.d("wxunbind", String.valueOf(status) + ((String) result));
        if (status == 0) {
            // A body that does not parse, a null parse result or a missing base_resp throws here
            // and is only logged.
            try {
                WxUnbindRes res = JSON.parseObject((String) result, WxUnbindRes.class);
                // Any throw before the errcode check leaves bindMode and the views untouched.
                LogUtil.d("wxunbind", String.valueOf(res.getBase_resp().getErrcode()) + "  wendjia");
                if (res.getBase_resp().getErrcode() == 0) {
                    this.outer.activity.bindMode = 1;
                    this.outer.activity.hideBoundViews();
                    this.outer.activity.sendWifiName(this.outer.activity.nameText.getText().toString(), false, false);
                    // The success toast appears only when showToast is false, so a caller that
                    // passed true gets no toast from this step.
                    if (!this.outer.showToast) {
                        AppUtils.showToast(this.outer.activity, "微信解绑成功");
                    }
                }
            } catch (Exception e) {
                LogUtil.d("wxunbind", e.getLocalizedMessage());
            }
        } else {
            // A nonzero status skips parsing entirely and only shows a network error.
            AppUtils.showNetError(this.outer.activity);
        }
    }
}
