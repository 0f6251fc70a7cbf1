/*
 * Converts between text and Base64 using UTF-8 bytes and NO_WRAP, so the encoded output never
 * contains line breaks.
 */
package com.lorsaria.card.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * UTF-8 文本与 Base64 互转
 */
public class Base64Util {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String str) {
        return str == null ? null : Base64.encodeToString(str.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String decode(String str) {
        // A null input returns null. Input that is not valid Base64 makes Base64.decode throw
        // IllegalArgumentException.
        return str == null ? null : new String(Base64.decode(str, Base64.NO_WRAP), UTF8);
    }
}
