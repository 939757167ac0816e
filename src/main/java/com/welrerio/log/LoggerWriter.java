/*
 * Formats log records into text lines and appends them, UTF-8 encoded, to files through a LogUtil
 * over one directory. init(String) must run first, because write and getLogFiles use the format,
 * buffer, LogUtil and directory it sets. Each record becomes "MM-dd HH:mm:ss.SSS pid-tid L/tag:
 * msg", followed by the character with code 1 and CRLF.
 */
package com.welrerio.log;

import android.os.Bundle;
import android.util.Log;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.log.protocol.ILoggerWriter;
import com.welrerio.log.protocol.LogLevel;

import log.file.filter.TimeRangeFilter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Route("/akc/logger/writer")
@Export
public class LoggerWriter implements ILoggerWriter {
    public static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("yyyyMMddHH", Locale.US);
    public SimpleDateFormat timeFormat;
    public StringBuilder buffer;
    /**
     * Guards the shared buffer and timeFormat, since SimpleDateFormat and StringBuilder are not
     * thread-safe, across concurrent writes.
     */
    public final Object lock = new Object();
    public int pid;
    public File logDir;
    public LogUtil logUtil;

    @Override
    public void init(Bundle bundle) {
    }

    @Override
    public ILoggerWriter init(String logDir) {
        timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
        buffer = new StringBuilder(0);
        pid = android.os.Process.myPid();
        this.logDir = new File(logDir);
        logUtil = new LogUtil(this.logDir);
        return this;
    }

    @Override
    public void write(@LogLevel int logLevel, String tag, String msg) {
        synchronized (lock) {
            long tid = android.os.Process.myTid();
            buffer.setLength(0);

            // 超长的日志只保留末尾部分
            long logSize = msg.length();
            // Messages over 20971520 characters keep only their tail; for example, a length of
            // 20971530 drops the first 10 characters.
            if (logSize > 20971520L) {
                int startIndex = (int) (msg.length() - 20971520L);
                msg = msg.substring(startIndex);
            }
            Date date = new Date();
            String dateString;
            if (timeFormat != null) {
                dateString = timeFormat.format(date);
            } else {
                dateString = date.toString();
            }

            String logLevelString;
            switch (logLevel) {
                case 0:
                    logLevelString = "V";
                    break;
                case 1:
                    logLevelString = "D";
                    break;
                case 2:
                    logLevelString = "I";
                    break;
                case 3:
                    logLevelString = "W";
                    break;
                case 4:
                    logLevelString = "E";
                    break;
                default:
                    // An unknown level leaves the letter empty, giving lines with "/tag: msg"
                    // right after the thread id.
                    logLevelString = "";
                    break;
            }
            buffer.append(dateString).append(" ").append(pid).append("-").append(tid).append(" ").append(logLevelString).append("/").
                    append(tag).append(": ").append(msg).append((char) 1).append("\r\n");

            String logString = buffer.toString();
            byte[] b = logString.getBytes(StandardCharsets.UTF_8);
            logUtil.writeBytes(b);
            buffer.setLength(0); // 清除
        }
    }

    @Override
    public File[] getLogFiles(long beginTime, long endTime) {
        synchronized (lock) {
            Log.i("LoggerWriter", new StringBuilder().append("search, beginTime:").append(timeFormat.format(beginTime)).append("，endTime:").append(timeFormat.format(endTime)).toString());
        }
        // File selection is left to TimeRangeFilter, which receives this writer; only the search
        // log line is built under the lock.
        return logDir.listFiles(new TimeRangeFilter(this, beginTime, endTime));
    }
}
