/*
 * SSID input filter that keeps an insertion when it contains at least one letter, digit,
 * underscore or listed symbol, and drops it otherwise.
 */
package com.belralio.app.android.newversion.activities;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SsidInputFilter2 implements InputFilter {
    final ConfigWifi25GActivity activity;
    Pattern pattern;

    SsidInputFilter2(ConfigWifi25GActivity activity) {
        this.activity = activity;
        String mReg = "[a-zA-Z0-9_~!@#$%^&*.:<>?|/,()]";
        pattern = Pattern.compile(mReg);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        Matcher mactch = pattern.matcher(source);
        // find needs just one match anywhere in source, so pasting "a b" is kept whole, while a
        // lone space is replaced with "" and dropped.
        if (!mactch.find()) {
            return "";
        }
        return null;
    }
}
