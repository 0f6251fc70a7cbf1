/*
 * Converts between Date and "yyyy-MM-dd HH:mm" text in the default time zone.
 */
package com.lorsaria.card.wheelview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Common {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public static Date dateTimeFromStr(String str) {
        try {
            // Text that doesn't match the pattern returns null. A null str throws
            // NullPointerException rather than ParseException. A new formatter is made on each
            // call, so no formatter state is shared between threads.
            return new SimpleDateFormat(FORMAT).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateTimeToStr(Date date) {
        return new SimpleDateFormat(FORMAT).format(date);
    }
}
