/*
 * Validates the phone number typed into the add-share-account dialog and, if it passes, asks the
 * service to add it as a share user of the stored device, with AddAccountCallback handling the
 * reply. Checks run in order: length, duplicate among the loaded accounts, the three-account
 * limit, and whether the number is the logged-in account's own. A failed check after the length
 * check closes the dialog.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.EditText;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONException;

// 确定，添加分享账号界面中添加的手机号码
class AddAccountClickListener implements View.OnClickListener {
    final ShareAccountActivity activity;
    final EditText phoneInput;

    AddAccountClickListener(ShareAccountActivity activity, EditText phoneInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View v) {
        String phone = phoneInput.getText().toString().trim();// 输入的手机号
        // Only the trimmed length is checked, so "12345678901" passes and a 10-character entry
        // gets the input_right_tel_number toast with the dialog left open; the characters are not
        // checked to be digits.
        if (phone.trim().length() == 11) {
            // The duplicate check is skipped while the account list has not been loaded.
            if (activity.accounts != null) {// 账号列表
                boolean find = false;
                for (int i = 0; i < activity.accounts.length(); i++) {
                    String account = null;
                    try {
                        account = (String) activity.accounts.get(i);// 获取已经有的分享账号
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (phone.equals(account)) {// 分享手机号是否已经存在
                        find = true;
                        break;
                    }
                }
                if (find) {// 用户已添加
                    AppUtils.showToastMessage(activity, false,
                            activity.getString(R.string.user_not_add));
                    activity.dialog.cancel();
                    return;
                }
            }

            // The request proceeds only when the adapter exists and holds 0 to 2 accounts. At 3 or
            // more the limit toast is shown, and with no adapter the dialog just closes without a
            // toast.
            if (activity.accountAdapter != null
                    && activity.accountAdapter.getCount() < 3) {// 最多允许3个设置账号
            } else {// 如果已经添加到了3个， 则不允许再添加了， 给个提示，并退出
                if (activity.accountAdapter != null) {
                    AppUtils.showToastMessage(activity, false,
                            activity.getString(R.string.shareaccout_over3));
                }
                activity.dialog.cancel();
                return;
            }

            Account myAccount = AppUtils.getAccount(activity);// 当前登录账号
            // Only a login of type 1 is compared by phone number against the entered value.
            if (myAccount != null&& myAccount.getLoginType() == 1&& phone.equals(myAccount.getPhone())) // 分享账号为当前登录账号
            {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.is_mainaccount));
                activity.dialog.cancel();
                return;
            }
            int deviceId = AppPreferences.getInstance().getDeviceId(activity);
            // With no stored device id above 0, nothing is sent and the dialog stays open.
            if (deviceId > 0) {
                // checkCode is set to the number before the request is sent.
                activity.checkCode = phone;
                AppUtils.showLoadingView(activity);// 加载中提示
                activity.service.addShareUser(deviceId, phone, new AddAccountCallback(this, phone));
            }
        } else {// 输入的不是正确的手机号
            AppUtils.showToastMessage(
                    activity,
                    false,
                    activity.getString(
                            R.string.input_right_tel_number));
        }
    }
}
