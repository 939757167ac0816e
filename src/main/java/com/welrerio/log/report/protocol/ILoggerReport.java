package com.welrerio.log.report.protocol;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteService;

import java.util.List;

/**
 * Remote log collection: polls the log server for tasks and uploads the zipped log files.
 */
public interface ILoggerReport extends IRouteService {

    /**
     * Starts collection once: log files go to directoryPath.
     */
    ILoggerReport init2(Context context, String directoryPath);

    ILoggerReport setAdapter(IAdapter adapter);

    /**
     * Adds extra files to every zip.
     */
    ILoggerReport setOnZipListener(OnZipListener listener);

    /**
     * Polls for tasks at once instead of waiting for the next period.
     */
    void active();

    /**
     * Ids that identify this client to the log server.
     */
    interface IAdapter {
        String getClientId();

        String getUserId();

        String getAppId();
    }

    interface OnZipListener {
        List<ExtFile> getExtFiles();
    }
}
