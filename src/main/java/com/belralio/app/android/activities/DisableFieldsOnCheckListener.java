/*
 * Toggle listener that disables the account field, the password field and the confirm button while
 * the switch is checked, and enables all three when it is unchecked.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class DisableFieldsOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigInternetActivity activity;

    DisableFieldsOnCheckListener(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.accountEdit.setEnabled(false);
            activity.passwordEdit.setEnabled(false);
            activity.confirmButton.setEnabled(false);
        } else {
            // Unchecking enables confirm whether or not either field holds text.
            activity.accountEdit.setEnabled(true);
            activity.passwordEdit.setEnabled(true);
            activity.confirmButton.setEnabled(true);
        }
    }
}
