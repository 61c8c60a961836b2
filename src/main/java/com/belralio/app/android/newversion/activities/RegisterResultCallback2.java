/*
 * Handles the server reply to a registration submit started by RegisterSubmitClickListener. After
 * loading is dismissed, code 0 shows a success toast, returns the entered account and password
 * through setResult and finishes. Codes 3 and 4 show their own error toasts, and any other code
 * shows nothing.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Activity;
import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RegisterResultCallback2 implements ResultCallback {
    final RegisterSubmitClickListener owner;

    RegisterResultCallback2(RegisterSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.dismissLoading();
        if (result == 0) {
            AppUtils.showToastMessage(owner.activity, false, owner.activity.getResources().getString(R.string.regist_succeed));
            Intent res = new Intent();
            res.putExtra("account", owner.activity.phoneInput.getText().toString());
            res.putExtra("password", owner.activity.passwordInput.getText().toString());
            // setResult comes before finish so that the result is delivered to the activity that
            // started registration.
            owner.activity.setResult(Activity.RESULT_OK, res);
            owner.activity.finish();
        } else if (result == 3) {
            AppUtils.showToastMessage(
                    owner.activity,
                    false,
                    owner.activity.getResources().getString(R.string.invalid_check_sum));
        } else if (result == 4) {
            AppUtils.showToastMessage(owner.activity, false, owner.activity.getResources().getString(R.string.account_already_exsit));
        }
    }
}
