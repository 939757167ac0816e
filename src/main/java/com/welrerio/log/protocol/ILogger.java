/*
 * Contract for a logger service reached through the router: its setters return the logger for
 * chaining, getLogFiles takes a from/to range, and several methods take a tag and message.
 */
package com.welrerio.log.protocol;

import cn.altavik.android.rudolph.IRouteService;

import java.io.File;

public interface ILogger extends IRouteService {
    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    public void logException(String tag, Throwable e);

    public void logWithThrowable(String tag, String message, Throwable e);

    ILogger setWriter(ILoggerWriter writer);

    ILogger setDebug(boolean debug);

    public File[] getLogFiles(long from, long to);

    public ILogger setLevel(int level);

}
