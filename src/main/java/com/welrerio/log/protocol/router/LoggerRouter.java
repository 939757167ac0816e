/*
 * Caches the logger found at route "/akc/logger" in a static field, resolving it lazily on first
 * use.
 */
package com.welrerio.log.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.log.protocol.ILogger;

public class LoggerRouter {
    public static volatile ILogger instance;

    public static ILogger getLogger() {
        // Double-checked locking on the volatile field lets only one thread run the lookup; if the
        // result isn't an ILogger, instance stays null, null is returned, and the next call
        // retries.
        if (instance == null) {
            synchronized (LoggerRouter.class) {
                if (instance == null) {
                    Object service = Rudolph.builder("/akc/logger").build().open();
                    if (service instanceof ILogger) {
                        instance = (ILogger) service;
                    }
                }
            }
        }
        return instance;
    }
}
