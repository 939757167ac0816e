package com.welrerio.im.ui.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the chat: message times relative to today, play lengths, and day comparison of the
 * "yyyy-MM-dd HH:mm:ss" texts the order APIs send.
 */
public class DateTimeUtils {

    /**
     * A length in milliseconds as "mm:ss".
     */
    public static String dataFormat(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String generateDateTimeString(Date date) {
        return generateDateTimeString(date, true);
    }

    /**
     * Today only the time, yesterday "昨天" and the time, this year month-day and time, else the
     * full date and time.
     */
    public static String generateDateTimeString(Date date, boolean is24HourFormat) {
        String time = is24HourFormat ? "HH:mm" : "a h:mm";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (sameDay(now, then)) {
            pattern = time;
        } else {
            Calendar yesterday = (Calendar) now.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(yesterday, then)) {
                pattern = "'昨天' " + time;
            } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
                pattern = "MM-dd " + time;
            } else {
                pattern = "yyyy-MM-dd " + time;
            }
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Whether two "yyyy-MM-dd ..." texts name the same day.
     */
    public static boolean isSameDay(String first, String second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second) || first.length() < 10 || second.length() < 10) {
            return false;
        }
        return first.substring(0, 10).equals(second.substring(0, 10));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
