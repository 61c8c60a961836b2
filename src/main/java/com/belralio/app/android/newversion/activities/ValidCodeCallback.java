/*
 * Handles the reply to the query that GetCodeClickListener sends when retrievePassword is false;
 * the result code is never checked, only the data.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ValidCodeCallback implements ResultCallback {
    final GetCodeClickListener owner;

    ValidCodeCallback(GetCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.dismissLoading();
        // Null data shows the account-already-exists toast. Otherwise the data's string form, for
        // example 42, becomes the send button's label and a success toast appears.
        if (data == null) {
            AppUtils.showToastMessage(owner.activity, false, owner.activity
                    .getResources()
                    .getString(R.string.account_already_exsit));
        } else {
            String st = "" + data;

            owner.activity.sendCodeButton.setText(st);
            AppUtils.showToastMessage(owner.activity, false,
                    owner.activity.getString(R.string.get_validcode_suc));
        }
    }
}
