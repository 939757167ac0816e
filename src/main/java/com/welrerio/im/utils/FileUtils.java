/*
 * Static helpers that place app media files on external storage and manage paths there. The
 * get*Dir methods resolve the app's picture, music or movie folder and create it if absent. The
 * create*File methods join that folder with a millisecond-timestamp name and a fixed extension
 * (.jpg, .amr, .mp4), but do not create the file on disk. Other helpers copy a file, take the name
 * from a path, read mount points for the SD card path and test existence. The one instance method
 * registers a finished video with the MediaStore, building its row from initCommonContentValues
 * and getVideoMimeType.
 */
package com.welrerio.im.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * 获取外部或内部目录下的 image 目录
     *
     * @param context
     * @return
     */
    public static File getImageDir(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, so this getter
        // and its siblings can return null; mkdirs is only tried on a non-null folder.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取文件名字带图片路径
     *
     * @param context   *
     * @param imageName *
     */
    public static String getIMImagePath(Context context, String imageName) {
        File dir = getImageDir(context);
        // Guards against the null folder from getImageDir, so callers receive null rather than a
        // path.
        if (dir == null) {
            return null;
        }
        // Example: folder "/x/Pictures" and name "a.jpg" give "/x/Pictures/a.jpg"; imageName is
        // appended as given.
        return dir.getAbsolutePath() + "/" + imageName;
    }

    /**
     * 获取外部或内部目录下的 audio 目录
     *
     * @param context
     * @return
     */
    public static File getAudioDir(Context context) {
        // Same pattern as getImageDir, applied to the music folder, so it may also return null.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取外部或内部目录下的 video 目录
     *
     * @param context
     * @return
     */
    public static File getVideoDir(Context context) {

        // Same pattern as getImageDir, applied to the movies folder, so it may also return null.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Create a File for saving an image
     *
     * @param context
     * @return
     */
    public static File createImageFile(Context context) {
        // Only builds the File object and writes nothing to disk. If getImageDir returns null, new
        // File(null, name) resolves to a relative path made of the name alone.
        String imageFileName = new StringBuilder().append(getFileNameByTime(context)).append(".jpg").toString();
        return new File(getImageDir(context), imageFileName);
    }

    /**
     * 生成语音文件并返回
     */
    public static File createAudioFile(Context context) {
        // Same as createImageFile but in the audio folder with an .amr extension; nothing is
        // created on disk.
        String imageFileName = new StringBuilder().append(getFileNameByTime(context)).append(".amr").toString();
        return new File(getAudioDir(context), imageFileName);
    }

    /**
     * 生成视频文件并返回
     */
    public static File createVideoFile(Context context) {
        // Same as createImageFile but in the video folder with an .mp4 extension; nothing is
        // created on disk.
        String imageFileName = new StringBuilder().append(getFileNameByTime(context)).append(".mp4").toString();
        return new File(getVideoDir(context), imageFileName);
    }

    /**
     * The name is the current epoch time in milliseconds; for example, a clock reading of 1234567
     * gives "1234567". Two calls in the same millisecond yield the same name, and context is not
     * read.
     */
    private static String getFileNameByTime(Context context) {
        return System.currentTimeMillis() + "";
    }

    /**
     * 根据完整的文件路径获取文件名，即最后一个 / 之后的部分
     *
     * @param str
     * @return
     */
    public static String getFileName(String str) {
        // Trimming first keeps surrounding spaces out of the result. Example: " /a/b/c.png " gives
        // "c.png". With no slash, lastIndexOf is -1, so the whole trimmed string comes back. A
        // null argument throws.
        String url = str.trim();
        return url.substring(url.lastIndexOf("/") + 1);
    }


    /**
     * 在外部存储根目录下生成以当前时间命名的文件
     *
     * @return
     */
    public static File getFileByTime(String suffix) {
        // Files land directly in the external storage root returned by createSysFileHolder. suffix
        // is passed without its dot, so "txt" gives "<millis>.txt"; only the File object is made.
        String sdcardPath = createSysFileHolder();
        File dirFile = new File(sdcardPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        Time time = new Time();
        time.setToNow();
        File temFile = new File(sdcardPath, System.currentTimeMillis() + "." + suffix);
        return temFile;
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     */
    public static void copyFile(String oldPath, String newPath) {
        // Copies in 1444-byte chunks and overwrites newPath. A missing source does nothing, and
        // any exception is caught and printed rather than thrown, so callers get no signal of
        // success or failure.
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    // The nested finally blocks close the output stream and then the input stream,
                    // even when a read or write throws.
                    try {
                        byte[] buffer = new byte[1444];
                        while ((byteread = inStream.read(buffer)) != -1) {
                            bytesum += byteread; //字节数 文件大小
                            System.out.println(bytesum);
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }


    /**
     * 创建一个文件夹路径
     *
     * @return
     */
    public static String createSysFileHolder() {
        // Returns the external storage root as an absolute path, creating it if absent;
        // getFileByTime uses this as its folder.
        String dirStr = Environment.getExternalStorageDirectory().getAbsolutePath();
        File temFile = new File(dirStr);
        if (!temFile.exists())
            temFile.mkdirs();
        return temFile.getAbsolutePath();
    }


    /**
     * 返回路径
     *
     * @return
     */
    public static String getSDCardPath() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // Scans the mount table for a line that mentions both "sdcard" and ".android_secure";
            // its second field is the mount point. Example: "dev /mnt/sdcard/.android_secure vfat
            // rw 0 0" gives "/mnt/sdcard".
            Process proc = runtime.exec("cat /proc/mounts");
            InputStream is = new BufferedInputStream(proc.getInputStream());
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String[] strArray = line.split(" ");
                    // Matching lines with fewer than five space-separated fields are passed over.
                    if (strArray != null && strArray.length >= 5) {
                        String path = strArray[1].replace("/.android_secure", "");
                        br.close();
                        proc.destroy();
                        return path;
                    }
                }
            }
            br.close();
            is.close();
            proc.destroy();
        } catch (Exception e) {
        }

        // Reached when no line matches or anything throws (the catch is empty), and falls back to
        // the standard external storage path.
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getVideoCoverPath() {
        // External storage root with a trailing slash, so callers can append a file name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /**
     * Shared MediaStore columns: title and display name are the file name, both dates are in
     * seconds (ms / 1000), DATA is the absolute path, and SIZE is file.length(), which is 0 for a
     * missing file.
     */
    private ContentValues initCommonContentValues(String path) {
        final ContentValues values = new ContentValues();
        File file = new File(path);

        long current = System.currentTimeMillis();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, current / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, current / 1000);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return values;
    }

    /***
     * 通知多媒体系统扫描该文件时间
     *
     * @param activity  *
     * @param videoPath
     * @param width
     * @param height
     * @param duration
     */
    public void insertVideoToMediaStore(Activity activity, String videoPath, int width, int height, long duration) {
        // Needs a FileUtils instance, since this method and initCommonContentValues are not
        // static. Unlike the dates set in initCommonContentValues, DATE_TAKEN stays in
        // milliseconds.
        long current = System.currentTimeMillis();
        final ContentValues values = initCommonContentValues(videoPath);
        values.put(MediaStore.Video.Media.DATE_TAKEN, current);
        // A width, height or duration of zero or less is left out of the row rather than stored.
        if (duration > 0) {
            values.put(MediaStore.Video.Media.DURATION, duration);
        }
        if (width > 0) {
            values.put(MediaStore.Video.Media.WIDTH, width);
        }
        if (height > 0) {
            values.put(MediaStore.Video.Media.HEIGHT, height);
        }
        values.put(MediaStore.Video.Media.MIME_TYPE, getVideoMimeType(videoPath));
        activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static String getVideoMimeType(String videoPath) {
        String path = videoPath.toLowerCase();
        // Matching uses the lower-cased ending, checked without a dot; for example, "CLIP.3GP"
        // gives video/3gpp, and any other ending falls back to video/mp4.
        if (path.endsWith("mp4") || path.endsWith("mpeg4")) {
            return "video/mp4";
        }
        if (path.endsWith("3gp")) {
            return "video/3gpp";
        }
        return "video/mp4";
    }


    /**
     * 获取相册文件路径
     *
     * @return
     */
    public static String getLocalPath() {
        // Public DCIM folder plus a trailing slash; the folder is not created here.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return file.getPath() + "/";
    }

    /**
     * 判断文件是否存在
     *
     * @param fileUrl
     * @return
     */
    public static boolean isExists(String fileUrl) {
        // new File(null) throws, and the catch turns that into false, as it does for any other
        // exception.
        try {
            File parent = new File(fileUrl);
            if (parent.exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
        }

        return false;
    }
}
