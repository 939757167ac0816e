/*
 * Static logging facade that prefixes every tag with "IM/" and forwards to the logger from
 * LoggerRouter, which it fetches anew on each call. E.g. tag "IMPush" is logged as "IM/IMPush".
 */
package com.welrerio.im.basic.protocol;

import com.welrerio.log.protocol.router.LoggerRouter;

public class IMLogger {

    private static final String TAG_STX = "IM/";

    public static void d(String tag, String msg) {
        LoggerRouter.getLogger().d(TAG_STX + tag, msg);
    }

    public static void e(String tag, String msg) {
        LoggerRouter.getLogger().e(TAG_STX + tag, msg);
    }

    /**
     * With only a throwable, logs it through logException; the next overload logs a message
     * together with the throwable.
     */
    public static void e(String tag, Throwable throwable) {
        LoggerRouter.getLogger().logException(TAG_STX + tag, throwable);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LoggerRouter.getLogger().logWithThrowable(TAG_STX + tag, msg, throwable);
    }

    public static void i(String tag, String msg) {
        LoggerRouter.getLogger().i(TAG_STX + tag, msg);
    }

    public static void w(String tag, String msg) {
        LoggerRouter.getLogger().w(TAG_STX + tag, msg);
    }

    public static void v(String tag, String msg) {
        LoggerRouter.getLogger().v(TAG_STX + tag, msg);
    }

    /**
     * Forwards the debug flag to the routed logger.
     */
    public static void setDebug(boolean isDebug) {
        LoggerRouter.getLogger().setDebug(isDebug);
    }

}
