/*
 * Cancel handler for the rename dialog. It hides the soft keyboard when the base fragment's
 * InputMethodManager reports it active, using the edit field's window token, then dismisses the
 * dialog.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class RenameCancelListener2 implements DialogInterface.OnClickListener{
        final BaseFileFragment owner;
        final EditText nameField;

        RenameCancelListener2(BaseFileFragment allFileFragment2, EditText editText) {
            owner = allFileFragment2;
            nameField = editText;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The keyboard is hidden before dismissing because the edit field's window token is
            // needed for the call.
            if(owner.inputMethodManager.isActive()) {
                owner.inputMethodManager.hideSoftInputFromWindow(nameField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            dialogInterface.dismiss();
        }

    }
