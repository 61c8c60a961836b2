/*
 * Keeps the user icon and the phone delete button in step with focus. On focus the icon switches
 * to its focused drawable, and the delete button shows only if the phone field already holds text.
 * On losing focus the icon reverts and the button is hidden.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class RegisterUserFocusListener implements View.OnFocusChangeListener{
    final RegisterActivity owner;

    RegisterUserFocusListener(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.userIcon.setImageResource(R.drawable.ic_user_focus);
            if (owner.phoneInput.getText().toString().length() == 0) {
                owner.phoneDeleteButton.setVisibility(View.INVISIBLE);
            } else {
                owner.phoneDeleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            owner.userIcon.setImageResource(R.drawable.ic_user);
            owner.phoneDeleteButton.setVisibility(View.INVISIBLE);
        }
    }
}
