/*
 * Level-filtered logging front end registered under a route path. Each of d, i, w, e and v
 * replaces a null tag with "" and a null message with "null", and echoes to Logcat when
 * debugEnabled is set. Each then passes a numeric level (V 0, D 1, I 2, W 3, E 4) to writeLog.
 * writeLog drops anything below level and otherwise hands the record to the configured writer.
 * Without a writer set through setWriter, nothing reaches a file and getLogFiles returns null.
 */
package com.welrerio.log;

import android.os.Bundle;
import android.util.Log;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.log.protocol.ILogger;
import com.welrerio.log.protocol.ILoggerWriter;
import com.welrerio.log.protocol.LogLevel;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

@Route("/akc/logger")
@Export
public class Logger implements ILogger {
    public boolean debugEnabled;
    public ILoggerWriter writer;
    /**
     * Minimum level written out. The default of 2 keeps info, warning and error records and drops
     * debug and verbose ones; the Logcat echo ignores this threshold.
     */
    public int level = 2;

    @Override
    public void init(Bundle bundle) {
    }

    @Override
    public ILogger setDebug(boolean debug) {
        debugEnabled = debug;
        return this;
    }

    @Override
    public ILogger setWriter(ILoggerWriter writer) {
        this.writer = writer;
        return this;
    }

    @Override
    public ILogger setLevel(int level) {
        this.level = level;
        return this;
    }

    @Override
    public void d(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debugEnabled) {
            Log.d(tag, msg);
        }
        // Same test as in writeLog, made early for debug records.
        if (1 < level) {
            return;
        }
        writeLog(1, tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debugEnabled) {
            Log.i(tag, msg);
        }
        writeLog(2, tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debugEnabled) {
            Log.e(tag, msg);
        }
        writeLog(4, tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debugEnabled) {
            Log.w(tag, msg);
        }
        writeLog(3, tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debugEnabled) {
            Log.v(tag, msg);
        }
        writeLog(0, tag, msg);
    }

    @Override
    public void logException(String tag, Throwable throwable) {
        // Passes "" as the message, which the throwable's text then replaces whenever the
        // throwable is non-null.
        logWithThrowable(tag, "", throwable);
    }

    @Override
    public void logWithThrowable(String tag, String msg, Throwable throwable) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debugEnabled) {
            Log.e(tag, msg, throwable);
        }
        if (throwable != null) {
            String message = throwable.getMessage();
            if (message == null) {
                message = "";
            }
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            // With a throwable, the written text becomes its message, a newline and its stack
            // trace. msg itself is not included, though the Logcat echo above still shows it.
            msg = message + "\n" + writer.toString();
        }
        writeLog(4, tag, msg);
    }


    @Override
    public File[] getLogFiles(long beginTime, long endTime) {
        if (writer != null) {
            return writer.getLogFiles(beginTime, endTime);
        }
        return null;
    }

    public final void writeLog(@LogLevel int logLevel, String tag, String msg) {
        if (logLevel < level) {
            return;
        }
        if (writer != null) {
            writer.write(logLevel, tag, msg);
        }
    }
}
