/*
 * Final step of the rename chain: hides the loading view and, when the host-picture reply reports
 * error 0, shows a success toast and refreshes the terminal.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RenameUpdateCallback implements ResultCallback {
    final RenameResultCallback parent;

    RenameUpdateCallback(RenameResultCallback parent){
        this.parent = parent;
    }

    @Override
    public void onResult(int error, Object data) {
        AppUtils.dismissLoading();
        // Transport errors and non-zero reply errors end silently, and the new name that
        // RenameResultCallback already put on screen stays there.
        if (error == 0) {
            String s = (String) data;
            DataEntitiy dataEntitiy = JSONObject.parseObject(s, DataEntitiy.class);
            if (dataEntitiy.getError() == 0) {
                AppUtils.showToastMessage(parent.parent.activity, false, parent.parent.activity.getString(R.string.rename_success));
                parent.parent.activity.refreshTerminal();
            }
        }
    }
}
