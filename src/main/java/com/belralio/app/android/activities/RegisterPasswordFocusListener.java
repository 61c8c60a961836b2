/*
 * Keeps the password icon and the password delete button in step with focus. On focus the icon
 * switches to its focused drawable, and the delete button shows only if the field already holds
 * text. On losing focus the icon reverts and the delete button is hidden whatever the field holds.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class RegisterPasswordFocusListener implements View.OnFocusChangeListener{
    final RegisterActivity owner;

    RegisterPasswordFocusListener(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.passwordIcon.setImageResource(R.drawable.ic_psw_focus);
            if (owner.passwordInput.getText().toString().length() == 0) {
                owner.passwordDeleteButton.setVisibility(View.INVISIBLE);
            } else {
                owner.passwordDeleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            owner.passwordIcon.setImageResource(R.drawable.ic_psw);
            owner.passwordDeleteButton.setVisibility(View.INVISIBLE);
        }
    }
}
