/*
 * A single-line white TextView for one bullet message.
 */
package com.lorsaria.card.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 一条弹幕：昵称加彩色金额
 */
public class TextViewC extends TextView {

    public TextViewC(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setSingleLine();
    }

    /**
     * Replaces any existing text, so call this before setMoney.
     */
    public void setName(String name) {
        setText(name + " ");
    }

    /**
     * Appends the money in color after the name. Color.parseColor accepts forms such as "#RRGGBB"
     * and throws IllegalArgumentException for strings it can't parse.
     */
    public void setMoney(String money, String color) {
        SpannableString text = new SpannableString(money);
        text.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, text.length(), 0);
        append(text);
    }
}
