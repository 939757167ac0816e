/*
 * Looks up the log report service under its route path once and caches it; if the route yields
 * nothing that is an ILoggerReport, getInstance returns null and tries again on the next call.
 */
package com.welrerio.log.report.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.log.report.protocol.ILoggerReport;

public class LoggerReportRouter {
    public static volatile ILoggerReport instance;

    public static ILoggerReport getInstance() {
        if (instance == null) {
            synchronized (LoggerReportRouter.class) {
                if (instance == null) {
                    Object service = Rudolph.builder("/akc/logger/report").build().open();
                    if (service instanceof ILoggerReport) {
                        instance = (ILoggerReport) service;
                    }
                }
            }
        }
        return instance;
    }
}
