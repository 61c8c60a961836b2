/*
 * Rejects an edit as a whole when the inserted text holds any reserved character.
 */
package com.belralio.filemanager.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Drops typed text that holds a character a file name may not have (\ / : * ? " < > |).
 */
class ReservedCharFilter implements InputFilter {

    final BaseFileFragment fragment;
    Pattern pattern;

    ReservedCharFilter(BaseFileFragment baseFileFragment) {
        this.fragment = baseFileFragment;
        pattern = Pattern.compile("[\\\\/:*?\"<>|]");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" drops all the inserted text, so pasting a/b adds nothing; returning null
        // keeps the edit unchanged.
        if (pattern.matcher(source).find()) {
            return "";
        }
        return null;
    }
}
