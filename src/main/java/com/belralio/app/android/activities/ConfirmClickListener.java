/*
 * Confirm button of GuideSetAccountActivity. It checks that both inputs hold text, and only then
 * calls submitAccount.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

/**
 * Starts the broadband dial once account and password are filled in.
 */
class ConfirmClickListener implements View.OnClickListener {
    final GuideSetAccountActivity activity;

    ConfirmClickListener(GuideSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This check repeats the one in AccountTextWatcher, which only enables the button. An
        // empty field shows a toast and nothing is submitted. Whitespace counts as text here.
        if (activity.accountInput.getText().length() == 0 || activity.passwordInput.getText().length() == 0) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.account_invalid));
            return;
        }
        activity.submitAccount();
    }
}
