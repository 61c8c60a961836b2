/*
 * Receives the add-share-user reply started by AddAccountClickListener. It closes the loading view
 * and the add dialog, then either confirms and reloads the account list or shows the notice dialog
 * for the rejected phone number.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

// 添加分享账号
class AddAccountCallback implements ResultCallback {
    final AddAccountClickListener parent;
    final String phone;

    AddAccountCallback(AddAccountClickListener parent, String phone) {
        this.parent = parent;
        this.phone = phone;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.dismissLoading();// 隐藏加载
        // data must arrive as a Short error code, and 0 is the only value treated as success.
        short error = (Short) data;
        parent.activity.dialog.cancel();
        if (error == 0) {// 分享成功
            AppUtils.showAddOk(parent.activity.context);
            parent.activity.reloadAccounts();// 重新请求账号列表
        } else {// 分享失败
            parent.activity.showNoticeDialog(phone);// 显示警告
        }
    }
}
