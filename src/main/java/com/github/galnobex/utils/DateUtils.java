/*
 * Builds SimpleDateFormat instances for a range of date and time patterns in a static initializer
 * that runs once, when the class is first loaded. Most use the device locale; one uses Chinese and
 * three use English.
 */
package com.github.galnobex.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        // Single M and d letters drop zero padding: month 3, day 5 prints as "3-5" here but
        // "03-05" under yyyy-MM-dd.
        new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
        new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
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
        // Fixed to the Chinese locale, so output here does not follow the device locale.
        new SimpleDateFormat("MM/dd   HH:mm", Locale.CHINA);
        new SimpleDateFormat("HH:mm", Locale.getDefault());
        new SimpleDateFormat("yyyy-M-d  H:mm", Locale.getDefault());
        new SimpleDateFormat("yyyy/MM/d  H:mm", Locale.getDefault());

        // English locale makes MMM print month abbreviations such as "Mar", whatever the device
        // language; "MMM d" turns March 5 into "Mar 5".
        new SimpleDateFormat("MMMd.yyyy",Locale.ENGLISH);
        new SimpleDateFormat("MMM yyyy",Locale.ENGLISH);
        new SimpleDateFormat("MMM d",Locale.ENGLISH);
    }


}
