/*
 * Appends raw log bytes to size-capped files in one directory, rolling over by hour and by size.
 * writeBytes is the entry point: under the static LOCK it opens a file on demand through
 * createLogFile. createLogFile picks or creates the file for the current hour, trims the directory
 * with deleteOldFiles and checks free space with checkStorage. File names are the hour stamp, an
 * underscore and a three-digit counter. Once a write fails for any reason other than an interrupt,
 * the closed flag stops every later write on that instance.
 */
package com.welrerio.log;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import file.filter.FileNamePrefixFilter;
import log.file.filter.NameComparator;
import log.file.filter.ModifiedTimeComparator;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class LogUtil {
    private static final String TAG = "LogUtil";
    /**
     * Per-file cap of 20 MiB. MAX_STORAGE_SIZE is ten of these (200 MiB) and serves both as the
     * directory total and as the free-space floor.
     */
    private static final long LOG_SIZE = 20 * 1024 * 1024;
    private static final long MAX_STORAGE_SIZE = 10 * 20 * 1024 * 1024;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH", Locale.US);
    /**
     * Static, so writes from every LogUtil instance in the process take turns, not only this
     * instance's writes.
     */
    public static final Object LOCK = new Object();

    /**
     * Once set, writeBytes returns at once; nothing in this class clears it.
     */
    public boolean closed = false;
    public File logDir ;
    public RandomAccessFile randomAccessFile;
    public FileChannel channel;

    public LogUtil(File logDir) {
        this.logDir = logDir;
    }


    /**
     * Sorts every file in the directory with NameComparator and deletes from the front until the
     * total is at most MAX_STORAGE_SIZE. Example: 210 MiB spread across 20 MiB files drops the
     * first file and leaves 190 MiB. An unlistable directory counts as success; a failed delete
     * stops with false.
     */
    public final boolean deleteOldFiles() {
        File[] files = logDir.listFiles();
        if (files == null) {
            return true;
        }
        Arrays.sort(files, NameComparator.COMPARATOR);
        long totalSize = 0;
        for (File file : files) {
            Log.d(TAG, String.format("%s %.2f KB", file.getName(), (float) file.length() / 1024));
            totalSize += file.length();
        }
        Log.d(TAG, String.format("total size = %.2f MB", (float) totalSize / 1024 / 1024));
        boolean isDelete = totalSize > MAX_STORAGE_SIZE;
        if (isDelete) {
            for (int i = 0; totalSize > MAX_STORAGE_SIZE && i < files.length; i++) {
                File file = files[i];
                Log.d(TAG, file.getName() + " delete!");
                long size = file.length();
                if (file.delete()) {
                    totalSize -= size;
                } else {
                    Log.e(TAG, "delete file failed!");
                    return false;
                }
            }
        }
        return true;
    }

    public final synchronized boolean createLogFile() throws IOException {
        String todayStr;
        synchronized (dateFormat) {
            todayStr = dateFormat.format(new Date());
        }
        File[] oldLogFiles = null;
        if (!logDir.exists()) {
            boolean isOk = logDir.mkdirs();
            if (!isOk) {
                return false;
            }
        } else {
            // Only files whose names begin with the current hour stamp can be reused.
            oldLogFiles = logDir.listFiles(new FileNamePrefixFilter(todayStr));
        }
        File current = null;
        int suffixIndex = 1;
        if (oldLogFiles != null && oldLogFiles.length > 0) {
            // oldLogFiles[0] is whichever file ModifiedTimeComparator puts first. If it is under
            // LOG_SIZE it is reopened; otherwise its counter is parsed. Example: "<stamp>_003.log"
            // yields "003", so suffixIndex becomes 4.
            Arrays.sort(oldLogFiles, ModifiedTimeComparator.COMPARATOR); // 文件排序
            if (oldLogFiles[0].length() >= LOG_SIZE) {
                String fileName = oldLogFiles[0].getName();
                int dot = fileName.lastIndexOf(".");
                if (dot > -1) {
                    suffixIndex = Integer.parseInt(fileName.substring(todayStr.length() + 1, dot)) + 1;
                }
            } else {
                current = oldLogFiles[0];
            }
        }
        if (current == null) {
            // Steps past existing files that are already full. An existing file under the cap is
            // reused, and a missing one is created below.
            do {
                String logName = String.format(Locale.getDefault(), "%s_%03d.log", todayStr, suffixIndex++);
                current = new File(logDir, logName);
            } while (current.exists() && current.length() >= LOG_SIZE);

            // Cleanup and the space check run only when moving to a new file, not when reopening
            // the file chosen above.
            if (!deleteOldFiles()) { // 删除超出总量的旧文件
                return false;
            }

            if (!checkStorage()) { // 检查磁盘大小
                return false;
            }

            if (!current.exists()) {
                boolean isOk = current.createNewFile();
                if (!isOk) {
                    Log.d(TAG, "create failed：" + current.getPath());
                    return false;
                }
            }
        }
        // "rw" mode does not truncate, so writing continues after any existing content.
        randomAccessFile = new RandomAccessFile(current, "rw");
        channel = randomAccessFile.getChannel();
        Log.d(TAG, "create log file:" + current.getPath());
        return true;
    }

    public final boolean checkStorage() {
        boolean isOk = true;
        String msg = "";
        // do-while(false) acts as a block that break can leave. A null logDir returns false
        // without logging.
        do {
            if (!Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
                isOk = false;
                msg = "SD卡不可用！";
                break;
            }
            if (logDir == null) {
                return false;
            }
            StatFs sf = new StatFs(logDir.getPath());
            long blockSize = sf.getBlockCountLong();
            long availableByte = sf.getAvailableBytes();
            Log.e(TAG, String.format("blockCount:%d, availableByte:%.2fG", blockSize, ((float) availableByte / 1024 / 1024) / 1024));
            // Requires more than 200 MiB free on the log volume, not just room for one file.
            if (availableByte <= MAX_STORAGE_SIZE) {
                isOk = false;
                msg = String.format("sd卡可用空间不足！剩余:%.2f, 阈值:%.2f", ((float) availableByte / 1024 / 1024), (float) MAX_STORAGE_SIZE / 1024 / 1024);
                break;
            }
        } while (false);
        if (!isOk) {
            Log.e(TAG, msg);
        }
        return isOk;
    }

    public void writeBytes(byte[] b) {
        if (closed) {
            return;
        }
        synchronized (LOCK) {
            System.currentTimeMillis();
            try {
                // Opens on demand: the first write, or the first after a rollover, picks or
                // creates the file. Failure here disables this instance for good.
                if (channel == null && !createLogFile()) {
                    closed = true;
                    Log.e(TAG, "create log failed!");
                    return;
                }
                if (!channel.isOpen()) {
                    Log.w(TAG, "fc is close");
                    channel = null;
                    // A channel that is no longer open is dropped and the write is retried, which
                    // reopens a file through createLogFile.
                    writeBytes(b);
                    return;
                }
                // Size is checked before writing, so a file can pass LOG_SIZE by up to one record;
                // the next write then closes it and recurses into a new file. Mapping b.length
                // bytes from the current size extends the file and appends the record there.
                long size = channel.size();
                if (size >= LOG_SIZE) {
                    channel.close();
                    channel = null;
                    writeBytes(b); // 写新文件
                    return;
                }

                //文件追写策略
                MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, channel.size(), b.length);
                map.put(b);

            } catch (ClosedByInterruptException cie) {
                // An interrupt closes the channel but leaves closed false, so a later write
                // reopens a file through the !isOpen path.
                Log.e(TAG, "write interrupted!");
            } catch (Exception e) {
                Log.e(TAG, "write failed!", e);
                // Any other failure disables writing and closes the file, while channel stays set.
                closed = true;
                try {
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }

}
