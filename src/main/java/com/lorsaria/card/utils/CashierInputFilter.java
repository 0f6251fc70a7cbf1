/*
 * Limits an amount field to digits with at most two decimal places.
 */
package com.lorsaria.card.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：数字，最多两位小数
 */
public class CashierInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text the field would hold after this edit: the part before the edit, the
        // inserted text, then the part after it.
        String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit and returning "" drops it. An empty field is allowed, and
        // "12." is allowed while typing. "12.345" and ".5" are rejected.
        return text.matches("(\\d+(\\.\\d{0,2})?)?") ? null : "";
    }
}
