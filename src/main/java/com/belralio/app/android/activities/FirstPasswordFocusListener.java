/*
 * Focus listener for the old password field. Gaining focus shows the ic_psw_focus icon and shows
 * the clear button only if the field holds text. Losing focus restores ic_psw and always hides the
 * clear button.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class FirstPasswordFocusListener implements View.OnFocusChangeListener {
   final ChangePasswordActivity activity;

   FirstPasswordFocusListener(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
         activity.oldPasswordIcon.setImageResource(R.drawable.ic_psw_focus);
         if (activity.oldPasswordEdit.getText().toString().length() == 0)
            activity.oldPasswordClear.setVisibility(View.INVISIBLE);
         else
            activity.oldPasswordClear.setVisibility(View.VISIBLE);
      } else {
         activity.oldPasswordIcon.setImageResource(R.drawable.ic_psw);
         activity.oldPasswordClear.setVisibility(View.INVISIBLE);
      }
   }
}
