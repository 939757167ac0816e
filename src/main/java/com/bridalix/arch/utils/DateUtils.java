/*
 * Declares a NONE constant of 0. Its static initializer builds three ThreadLocal SimpleDateFormat
 * holders for date-time, date-only and minute-precision patterns.
 */
package com.bridalix.arch.utils;

import java.text.SimpleDateFormat;

public final class DateUtils {
    public static final int NONE = 0;

    // the formatters are created here but not kept anywhere
    static {
        // A ThreadLocal runs initialValue only on a thread's first get, giving each thread its own
        // SimpleDateFormat, which must not be shared across threads.
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            public SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
        };
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            public SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd");
            }
        };
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            public SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }
        };
    }

}
