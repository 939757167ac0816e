/*
 * Contract for a log writer; init takes a path and returns the writer itself, so calls can chain.
 */
package com.welrerio.log.protocol;

import cn.altavik.android.rudolph.IRouteService;

import java.io.File;

public interface ILoggerWriter extends IRouteService {
    ILoggerWriter init(String path);

    void write(@LogLevel int level, String tag, String message);

    public File[] getLogFiles(long from, long to);
}
