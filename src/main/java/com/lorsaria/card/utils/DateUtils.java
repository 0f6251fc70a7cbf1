/*
 * Date helpers that all go through a Calendar in the default time zone and locale. Day offsets can
 * be negative, which moves back in time.
 */
package com.lorsaria.card.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Returns the current moment moved by day calendar days. For example, -1 gives yesterday at
     * the same time of day.
     */
    private static Calendar today(int day) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, day);
        return cal;
    }

    /**
     * 今天之后第 day 天是星期几：日、一 … 六
     */
    public static String getTimeday(int day) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // string. For example, Wednesday is 4, which gives index 3, the character 三.
        return String.valueOf("日一二三四五六".charAt(today(day).get(Calendar.DAY_OF_WEEK) - 1));
    }

    /**
     * 今天之后第 day 天，yyyy-MM-dd
     */
    public static String getTimeDate1(int day) {
        // A new formatter is built on every call. The result is zero-padded, for example a month
        // shown as 03.
        return new SimpleDateFormat("yyyy-MM-dd").format(today(day).getTime());
    }

    /**
     * 今天之后第 day 天是几号
     */
    public static String getTimeDate(int day) {
        // The day of the month has no padding, so the 5th gives "5".
        return String.valueOf(today(day).get(Calendar.DAY_OF_MONTH));
    }

    /**
     * date 之后第 day 天
     */
    public static Date getTimeDate(Date date, int day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, day);
        return cal.getTime();
    }

    /**
     * 该月的天数
     */
    public static int getAllTheDateOftheMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // getActualMaximum depends on the month and year, so February gives 28 or 29.
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 星期几，0 为星期日 … 6 为星期六
     */
    public static int dateToWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int get_week(Date date) {
        return dateToWeek(date);
    }

    /**
     * now 是否在 [start, end] 之内
     */
    public static boolean isEffectiveDate(Date now, Date start, Date end) {
        // Both ends are inclusive, so now equal to start or equal to end counts as inside. Passing
        // a null date throws NullPointerException.
        return !now.before(start) && !now.after(end);
    }
}
