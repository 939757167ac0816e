/*
 * Turns a long time value into text through one shared pattern, yyyy-MM-dd HH:mm:ss, built in the
 * device's default locale. formatDateTime passes that value and the shared formatter to
 * TextBuilders.formatDate, which produces the string.
 */
package com.bridalix.android.library.kit.util.akc;

import app.helper.TextBuilders;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Public and non-final, so reassigning it changes what every later formatDateTime call
     * produces, and the default locale is read only once, at class load. SimpleDateFormat keeps
     * working state while it formats, so threads sharing this one instance need outside
     * synchronization.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    static {
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
        new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        new SimpleDateFormat("dd", Locale.getDefault());
        new SimpleDateFormat("MM", Locale.getDefault());
        new SimpleDateFormat("MM.dd", Locale.getDefault());

        new SimpleDateFormat("yyyy.MM", Locale.getDefault());
        new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        new SimpleDateFormat("MM月dd日", Locale.getDefault());
        new SimpleDateFormat("MM/dd", Locale.getDefault());
        new SimpleDateFormat("dd/MM", Locale.getDefault());
        new SimpleDateFormat("MM/dd日", Locale.getDefault());
        new SimpleDateFormat("M-d", Locale.getDefault());
        new SimpleDateFormat("yyyy", Locale.getDefault());
        new SimpleDateFormat("MM/dd   HH:mm", Locale.CHINA);
        new SimpleDateFormat("HH:mm", Locale.getDefault());
        new SimpleDateFormat("yyyy-M-d  H:mm", Locale.getDefault());
        new SimpleDateFormat("yyyy/MM/d  H:mm", Locale.getDefault());
        new SimpleDateFormat("yyyy/MM/dd  HH:mm", Locale.getDefault());
        new SimpleDateFormat("MMMd.yyyy", Locale.ENGLISH);
        new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        new SimpleDateFormat("MMM d", Locale.ENGLISH);
    }

    /**
     * With the shared pattern, zero-padded fields and a 24-hour clock give 19 characters for any
     * four-digit year.
     */
    public static String formatDateTime(long time) {
        return TextBuilders.formatDate(time, dateTimeFormat);
    }
}
