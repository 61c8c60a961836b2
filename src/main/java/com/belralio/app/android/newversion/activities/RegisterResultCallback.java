/*
 * Handles the server reply to the password-retrieve request sent by RegisterSubmitClickListener,
 * reaching the activity through that listener. The loading view is hidden first. On success the
 * entered account and password go back to the caller and the screen closes.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RegisterResultCallback implements ResultCallback {

    final RegisterSubmitClickListener parent;

    RegisterResultCallback(RegisterSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        // Codes 3 and 4 each get their own toast. Any other non-zero code only dismisses the
        // loading view.
        if (code == 0) {
            AppUtils.showToastMessage(parent.activity, false, parent.activity.getResources()
                    .getString(R.string.retrieve_psw_succeed));
            Intent intent = new Intent();
            intent.putExtra("account", parent.activity.phoneInput.getText().toString());
            intent.putExtra("password", parent.activity.passwordInput.getText().toString());
            // -1 is Activity.RESULT_OK. The "account" and "password" extras carry the phone-field
            // and password-field text back to the caller.
            parent.activity.setResult(-1, intent);
            parent.activity.finish();
        } else if (code == 3) {
            AppUtils.showToastMessage(parent.activity, false, parent.activity.getResources()
                    .getString(R.string.invalid_check_sum));
        } else if (code == 4) {
            AppUtils.showToastMessage(parent.activity, false, parent.activity.getResources()
                    .getString(R.string.account_already_registered));
        }
    }
}
