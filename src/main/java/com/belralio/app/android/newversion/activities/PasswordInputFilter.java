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
            if (isHan(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }

    /** The Han characters of the basic plane, by their ranges. */
    private static boolean isHan(char c) {
        return (c >= '\u2e80' && c <= '\u2e99') || (c >= '\u2e9b' && c <= '\u2ef3')
                || (c >= '\u2f00' && c <= '\u2fd5') || c == '\u3005' || c == '\u3007'
                || (c >= '\u3021' && c <= '\u3029') || (c >= '\u3038' && c <= '\u303b')
                || (c >= '\u3400' && c <= '\u4dbf') || (c >= '\u4e00' && c <= '\u9ffc')
                || (c >= '\uf900' && c <= '\ufa6d') || (c >= '\ufa70' && c <= '\ufad9');
    }
}
