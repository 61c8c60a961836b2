/*
 * Click handler on the AccountFragment popup that closes the popup. It then opens the
 * password-change screen for login type 1 accounts and shows a toast for any other login type.
 */
package com.belralio.app.android.discover;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.ChangePasswordActivity;
import com.belralio.app.android.utils.AppUtils;

class ChangePasswordClickListener implements View.OnClickListener {
    final AccountFragment owner;
    ChangePasswordClickListener(AccountFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before either branch, so the popup closes whether or not the screen opens.
        this.owner.popupWindow.dismiss();
        // Login type 1 is the only value routed to ChangePasswordActivity; every other value takes
        // the toast branch.
        if(AppUtils.getAccount(this.owner.activity).getLoginType() == 1) {
            Intent intent = new Intent(this.owner.activity, ChangePasswordActivity.class);
            this.owner.startActivity(intent);
        } else {
            AppUtils.showToastMessage(this.owner.activity, false, this.owner.getString(R.string.third_party_unavailable));
        }

    }
}
