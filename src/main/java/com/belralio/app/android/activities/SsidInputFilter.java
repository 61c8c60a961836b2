/*
 * Input filter that rejects an entire edit when the inserted text contains any character from the
 * compiled set, returning an empty replacement. Otherwise it returns null, which InputFilter
 * treats as keeping the text unchanged.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SsidInputFilter implements InputFilter {
    final Context activity;
    Pattern pattern;

    SsidInputFilter(Context activity) {
        this.activity = activity;
        // The pattern is one character class, so a single matching character anywhere makes find
        // succeed.
        pattern = Pattern.compile("[\u0669\u0e51\u2727\u06f6\u2661\u0ca1\u0e07 \u2593\u0414\u2740*\u266a]");
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        CharSequence cs = source;
        Matcher matcher = pattern.matcher(cs);
        if (matcher.find()) {
            return "";
        }
        return null;
    }
}
