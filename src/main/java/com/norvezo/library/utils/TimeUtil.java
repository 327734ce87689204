/*
 * Turns epoch-millisecond timestamps into display strings, choosing a relative phrase or an
 * absolute date by comparing them with the current clock in the device's default time zone and
 * locale.
 */
package com.norvezo.library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Timestamp (epoch ms) formatting for list rows.
 */
public class TimeUtil {

    /**
     * "刚刚" under a minute ago, "N分钟前" under an hour, "HH:mm" today, "昨天 HH:mm" yesterday,
     * "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm".
     */
    public static String getRecentlyTime(long millis) {
        long now = System.currentTimeMillis();
        // A future timestamp gives a negative difference, so it also falls into the first branch
        // and shows as just now.
        long diff = now - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Integer division floors the minutes: a difference of 150000 ms gives 150000 / 60000
            // = 2 minutes.
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        // The year is read before the time fields are zeroed, because today is then reused as the
        // midnight boundary.
        int thisYear = today.get(Calendar.YEAR);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        if (millis >= startOfToday) {
            return format("HH:mm", millis);
        }
        // Moving back one day gives yesterday's midnight, and Calendar rolls the month and year
        // over as needed.
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (millis >= today.getTimeInMillis()) {
            return "昨天 " + format("HH:mm", millis);
        }
        if (time.get(Calendar.YEAR) == thisYear) {
            return format("MM-dd HH:mm", millis);
        }
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * "yyyy-MM-dd", e.g. "2024-03-05".
     */
    public static String getYMdTime(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * A new formatter is built on each call, so no formatter instance is shared between threads.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
