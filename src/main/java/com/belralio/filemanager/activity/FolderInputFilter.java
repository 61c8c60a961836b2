/*
 * Rejects an insertion into a folder-name field when the typed or pasted text holds any of the
 * listed characters, and otherwise lets it through unchanged.
 */
package com.belralio.filemanager.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Drops typed text that holds a character a folder name may not have (\ / : * ? " < > |).
 */
class FolderInputFilter implements InputFilter {

    final SelecteActivity activity;
    Pattern pattern;

    FolderInputFilter(SelecteActivity activity) {
        this.activity = activity;
        pattern = Pattern.compile("[\\\\/:*?\"<>|]");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole source sequence is searched, not only the range start..end.
        if (pattern.matcher(source).find()) {
            // Returning "" drops the whole insertion, so pasting "a/b" adds nothing; null keeps
            // the text as typed.
            return "";
        }
        return null;
    }
}
