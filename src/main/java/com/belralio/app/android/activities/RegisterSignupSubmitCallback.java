/*
 * Handles the reply to a signup submit. On status 0 it shows regist_succeed and finishes
 * RegisterActivity with RESULT_OK. The result intent carries the phone number and password under
 * "account" and "password", read from the fields when the reply arrives. Status 3 shows
 * invalid_check_sum and status 4 account_already_exsit, and both leave the form open. Any other
 * status only dismisses the loading view.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RegisterSignupSubmitCallback implements ResultCallback{
    final RegisterSubmitClickListener owner;

    RegisterSignupSubmitCallback(RegisterSubmitClickListener listener) {
        owner = listener;
    }

    @Override
    public void onResult(int statusCode, Object result) {
        AppUtils.dismissLoading();
        if (statusCode == 0) {
            AppUtils.showToastMessage(owner.owner, false,
                    owner.owner.getResources().getString(R.string.regist_succeed));
            Intent intent = new Intent();
            intent.putExtra("account", owner.owner.phoneInput.getText().toString());
            intent.putExtra("password", owner.owner.passwordInput.getText().toString());
            owner.owner.setResult(Activity.RESULT_OK, intent);
            owner.owner.finish();
        } else if (statusCode == 3) {
            AppUtils.showToastMessage(owner.owner, false,
                    owner.owner.getResources().getString(R.string.invalid_check_sum));
        } else if (statusCode == 4) {
            AppUtils.showToastMessage(owner.owner, false,
                    owner.owner.getResources().getString(R.string.account_already_exsit));
        }
    }
}
