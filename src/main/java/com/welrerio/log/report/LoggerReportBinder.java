/*
 * Binder for LoggerReport: bind casts the target to LoggerReport and reads nothing from the params
 * Bundle.
 */
package com.welrerio.log.report;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LoggerReportBinder implements IRouteBinder {
    @Override
    public void bind(Object t, Bundle params) {
        LoggerReport service = (LoggerReport) t;
    }
}
