/*
 * Parses each file name's prefix with the writer's own date format and keeps the file if that hour
 * overlaps the range. The format object is shared with the writer, so parsing locks on it.
 */
package log.file.filter;

import com.welrerio.log.LoggerWriter;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;

/**
 * Accepts the log files whose hour (from the "yyyyMMdd_HH" name prefix the writer gives them)
 * overlaps [beginTime, endTime], both in milliseconds.
 */
public final class TimeRangeFilter implements FileFilter {
    private static final long HOUR = 60 * 60 * 1000L;

    public final LoggerWriter writer;
    public final long beginTime;
    public final long endTime;

    public TimeRangeFilter(LoggerWriter writer, long beginTime, long endTime) {
        this.writer = writer;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isFile()) {
            return false;
        }
        // The prefix length is the pattern's length, so names shorter than it, and prefixes that
        // do not parse, are rejected.
        String pattern = writer.logUtil.dateFormat.toPattern();
        String name = file.getName();
        if (name.length() < pattern.length()) {
            return false;
        }
        long hourStart;
        try {
            synchronized (writer.logUtil.dateFormat) {
                hourStart = writer.logUtil.dateFormat.parse(name.substring(0, pattern.length())).getTime();
            }
        } catch (ParseException e) {
            return false;
        }
        // Overlap test: with hourStart 3,600,000 and beginTime 5,000,000, hourStart + HOUR is
        // 7,200,000, above beginTime, so an hour that began before the range still counts.
        return hourStart <= endTime && hourStart + HOUR > beginTime;
    }
}
