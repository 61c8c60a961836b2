/*
 * Input filter for file names, built on a pattern of ASCII letters, digits, CJK ideographs from
 * U+4E00 to U+9FA5, underscore, dot and 《》.
 */
package com.belralio.filemanager.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FileNameFilter implements InputFilter {

    final BaseFileFragment fragment;
    Pattern pattern;

    FileNameFilter(BaseFileFragment baseFileFragment) {
        this.fragment = baseFileFragment;
        pattern = Pattern.compile("[a-zA-Z0-9\\u4E00-\\u9FA5_.《》]");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" drops the inserted text and returning null keeps it unchanged. The check
        // runs find() on the inserted text only. Typing "a" is kept; typing "#" is dropped.
        Matcher matcher = pattern.matcher(source);
        if (!matcher.find()) {
            return "";
        }
        return null;
    }

}
