/*
 * Builds timestamped capture files in a "record" folder under the public Pictures directory,
 * choosing the prefix and extension by type: 1 for a photo, 2 for a video, 3 for a cover image. It
 * returns null when the folder can't be created or the type is unknown.
 */
package com.welrerio.video;

import android.os.Environment;

import java.io.File;

public class VideoUtils {

    /**
     * 获取拍摄的文件存储路径
     */
    public static File getOutputFile(int type) {
        File dir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "record");
        // mkdir creates only the last level, so a missing Pictures directory makes this return
        // null.
        if (!dir.exists() && !dir.mkdir()) {
            return null;
        }
        File outputFile = null;
        // Millisecond timestamp in the name; two calls in the same millisecond get the same file.
        long timestamp = System.currentTimeMillis();
        if (type == 1) { // 拍摄的图片
            outputFile = new File(dir.getAbsolutePath() + File.separator
                    + "img_camera" + timestamp + ".jpg");
        } else if (type == 2) { // 拍摄的视频
            outputFile = new File(dir.getAbsolutePath() + File.separator
                    + "vid_camera" + timestamp + ".mp4");
        } else if (type == 3){ // 封面图
            outputFile = new File(dir.getAbsolutePath() + File.separator
                    + "img_cover" + timestamp + ".jpg");
        }
        // Any type other than 1, 2 or 3 returns null.
        return outputFile;
    }

    public static File getImageFile() {
        return getOutputFile(1);
    }

    public static File getVideoFile() {
        return getOutputFile(2);
    }
}
