/*
 * Focus listener for the second new password field. Gaining focus shows the ic_psw_focus icon and
 * shows the clear button only if the field holds text. Losing focus restores ic_psw and always
 * hides the clear button.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class ThirdPasswordFocusListener implements View.OnFocusChangeListener {
   final ChangePasswordActivity activity;

   ThirdPasswordFocusListener(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
         activity.newPassword2Icon.setImageResource(R.drawable.ic_psw_focus);
         if (activity.newPasswordEdit2.getText().toString().length() == 0)
            activity.newPassword2Clear.setVisibility(View.INVISIBLE);
         else
            activity.newPassword2Clear.setVisibility(View.VISIBLE);
      } else {
         activity.newPassword2Icon.setImageResource(R.drawable.ic_psw);
         activity.newPassword2Clear.setVisibility(View.INVISIBLE);
      }
   }
}
