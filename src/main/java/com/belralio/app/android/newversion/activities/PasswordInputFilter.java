package com.belralio.app.android.newversion.activities;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps Chinese characters out of a password field: an inserted chunk that holds one is dropped
 * whole, anything else is kept as typed.
 */
public class PasswordInputFilter implements InputFilter {
    public PasswordInputFilter(Context context) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (Character.UnicodeScript.of(source.charAt(i)) == Character.UnicodeScript.HAN) {
                return "";
            }
        }
        return null;
    }
}
