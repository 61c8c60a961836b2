/*
 * Lets the user enter an old password and a new password twice, limits what can be typed, and
 * gates submission. bindViews filters all three fields and gives each field focus, text and clear
 * listeners that all share this activity. It also wraps the submit listener in a check for
 * multi-byte characters. updateConfirmButton enables confirm only once every field has at least
 * six characters, and validatePasswords checks that the two new entries agree before they are
 * accepted. onCreate must set the layout before bindViews, since every lookup reads views from it.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belralio.app.android.R;
import com.belralio.app.android.newversion.activities.PasswordInputFilter;
import com.belralio.app.android.utils.AppUtils;

public class ChangePasswordActivity extends BaseServiceActivity {

	ImageButton oldPasswordClear, newPassword1Clear, newPassword2Clear;
	ImageView oldPasswordIcon, newPassword1Icon, newPassword2Icon;
	private ImageView backIcon;
	EditText oldPasswordEdit, newPasswordEdit1, newPasswordEdit2;
	private Button confirmButton;
	/**
	 * One filter instance is shared by all three fields and is built with this activity as its
	 * context.
	 */
	InputFilter passwordFilter = new PasswordInputFilter(ChangePasswordActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_psw);
		setupToolbar();
		bindViews();
	}

	private void bindViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.old_password);
		newPasswordEdit1 = (EditText) findViewById(R.id.new_password_1);
		newPasswordEdit2 = (EditText) findViewById(R.id.new_password_2);
		// The same array goes to every field, so each gets the character filter and a hard cap of
		// 31 characters.
		InputFilter[] filters = {passwordFilter, new InputFilter.LengthFilter(31)};
		newPasswordEdit1.setFilters(filters);
		oldPasswordEdit.setFilters(filters);
		newPasswordEdit2.setFilters(filters);
		oldPasswordIcon = (ImageView) findViewById(R.id.ic_old_psw);
		newPassword1Icon = (ImageView) findViewById(R.id.ic_new_password_1);
		newPassword2Icon = (ImageView) findViewById(R.id.ic_new_password_2);
		oldPasswordClear = (ImageButton) findViewById(R.id.old_psw_del);
		newPassword1Clear = (ImageButton) findViewById(R.id.new_psw_del_1);
		newPassword2Clear = (ImageButton) findViewById(R.id.new_psw_del_2);
		backIcon = (ImageView) findViewById(R.id.back);
		confirmButton = (Button) findViewById(R.id.confirm);
		oldPasswordEdit.setOnFocusChangeListener(new FirstPasswordFocusListener(this));
		oldPasswordEdit.addTextChangedListener(new FirstPasswordWatcher(this));
		oldPasswordClear.setOnClickListener(new ClearFirstPasswordClick(this));
		newPasswordEdit1.setOnFocusChangeListener(new SecondPasswordFocusListener(this));
		newPasswordEdit1.addTextChangedListener(new SecondPasswordWatcher(this));
		newPassword1Clear.setOnClickListener(new ClearSecondPasswordClick(this));
		newPasswordEdit2.setOnFocusChangeListener(new ThirdPasswordFocusListener(this));
		newPasswordEdit2.addTextChangedListener(new ThirdPasswordWatcher(this));
		newPassword2Clear.setOnClickListener(new ClearThirdPasswordClick(this));
		backIcon.setOnClickListener(new CloseChangePasswordClick(this));
		
		// This listener is wrapped rather than attached directly, so the byte check below always
		// runs before the real submit handler.
		final View.OnClickListener submitClick = new SubmitPasswordChangeClick(this);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String editpsw = newPasswordEdit2.getText().toString();
				// Character count and byte count differ only when some character takes more than
				// one byte. For example, "abc中" has 4 characters but 6 UTF-8 bytes, so the toast
				// shows and nothing is submitted. Only the second new-password field is checked
				// here.
				if(newPasswordEdit2.getText().length() != editpsw.getBytes().length) {
					AppUtils.showToastMessage(ChangePasswordActivity.this, false, getString(R.string.chinese_in_the_password));
				} else {
					submitClick.onClick(v);
				}
			}
		});
	}
	
	final void updateConfirmButton() {
		if (allFieldsFilled()) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}

	private boolean allFieldsFilled() {
		// Six characters is the minimum for each field; a field holding 5 keeps the button
		// disabled.
		return (oldPasswordEdit.length() >= 6) && (newPasswordEdit1.length() >= 6) && (newPasswordEdit2.length() >= 6);
	}

	final boolean validatePasswords() {
		// Validate field length
		boolean isValid = false;
		// Every failure puts focus, selection and the error message on the first new-password
		// field, so the user retypes there.
		if (newPasswordEdit1.length() != newPasswordEdit2.length()) {
			newPasswordEdit1.requestFocus();
			newPasswordEdit1.selectAll();
			newPasswordEdit1.setError(getResources().getString(R.string.invalid_psw_len));
		} else if (!newPasswordEdit2.getText().toString().equals(newPasswordEdit1.getText().toString())) {
			// Validate fields equality
			newPasswordEdit1.requestFocus();
			newPasswordEdit1.selectAll();
			newPasswordEdit1.setError(getResources().getString(R.string.invalid_psw_text));
		} else if (AppUtils.validateInput(ChangePasswordActivity.this, newPasswordEdit1)
				&& AppUtils.validateInput(ChangePasswordActivity.this, newPasswordEdit2)) {
			oldPasswordEdit.setError(null);
			newPasswordEdit1.setError(null);
			newPasswordEdit2.setError(null);
			isValid = true;
		}
		return isValid;
	}
	
}
