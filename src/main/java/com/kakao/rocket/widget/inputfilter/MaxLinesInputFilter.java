/*
 * Keeps an EditText within mMax lines: once the existing text holds mMax-1 or more newlines, any
 * edit that brings in a newline is rejected by returning an empty string, and every other edit
 * passes unchanged by returning null.
 */
package com.kakao.rocket.widget.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxLinesInputFilter implements InputFilter {
    private final int mMax;

    public MaxLinesInputFilter(int max) {
        mMax = max;
    }

    public static int countOccurrences(String string, char c) {
        int count = 0;
        for (int i = 0; i < string.length(); i += 1) {
            if (string.charAt(i) == c) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        int newCount = countOccurrences(source.toString(), '\n');
        int destCount = countOccurrences(dest.toString(), '\n');
        // The whole source is counted, not just start..end. Example: with mMax 3, dest holding 2
        // newlines and a paste holding 1, 2 >= 2 holds, so the paste is dropped.
        if (destCount >= mMax -1 && newCount > 0) {
            return "";
        }

        return null;
    }

    public int getMax() {
        return mMax;
    }
}
