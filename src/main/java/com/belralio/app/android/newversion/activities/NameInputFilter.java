package com.belralio.app.android.newversion.activities;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji and other pictographs out of a name field: an inserted chunk that holds a surrogate
 * pair or a symbol character is dropped whole, anything else is kept as typed.
 */
public class NameInputFilter implements InputFilter {
    public NameInputFilter(Context context) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }
}
