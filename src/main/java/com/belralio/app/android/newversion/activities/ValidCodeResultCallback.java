/*
 * Handles the reply to the code query sent by SendCodeClickListener, and ignores the result code.
 * A null payload shows the account-already-exists message. Any other payload is written as text
 * onto the send-code button, followed by a success toast.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ValidCodeResultCallback implements ResultCallback {

    final SendCodeClickListener parent;

    ValidCodeResultCallback(SendCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if (data == null) {
            AppUtils.showToastMessage(parent.activity, false, parent.activity.getResources()
                    .getString(R.string.account_already_exsit));
        } else {
            // Concatenating with "" turns any payload into its toString text.
            String result = "" + data;
            parent.activity.sendCodeButton.setText(result);
            AppUtils.showToastMessage(parent.activity, false, parent.activity.getString(R.string.get_validcode_suc));
        }
    }
}
