/*
 * Gathers static helpers for video files and playback: reading duration and a cover frame through
 * MediaMetadataRetriever, registering a saved video in MediaStore, choosing a playback source,
 * launching the recorder and starting an upload. The class keeps no state between calls, and each
 * retriever is released in a finally block whether or not reading succeeded. playVideo prefers a
 * local file, then a URL, and only fetches read credentials asynchronously when neither is
 * available. getVideoCover hands its frame to saveBitmap, which writes it out as a JPEG file.
 */
package com.welrerio.im.ui.aliyun.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import video.upload.VideoTokenResultHandler;

import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.observer.IMHttpObserver;
import com.welrerio.im.ui.aliyun.STSReadAuth;
import com.welrerio.im.ui.aliyun.VideoManager;
import com.welrerio.im.ui.aliyun.VideoPlayActivity_;
import com.welrerio.im.utils.FileUtils;
import com.aliyun.svideo.snap.record.AliyunVideoRecorder;
import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoUtils {
    private static final String TAG = "VideoUtils";

    /**
     * Returns the length in whole seconds, or 0 when no duration could be read.
     */
    public static int getDuration(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String duration;
        try {
            mediaMetadataRetriever.setDataSource(path);
            duration = mediaMetadataRetriever.extractMetadata(9);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                IMLogger.e(TAG, "getDuration", e);
            }
        }

        // Integer division truncates to whole seconds, so "15800" gives 15. A null duration string
        // gives 0.
        if (duration == null) {
            return 0;
        }
        // A non-numeric duration string would throw NumberFormatException out to the caller.
        return Integer.valueOf(duration) / 1000;
    }

    /**
     * Grabs a frame with the no-argument getFrameAtTime and saves it through saveBitmap; any
     * exception, including a null frame failing inside saveBitmap, is logged and turns into a null
     * return.
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD_MR1)
    public static File getVideoCover(Context ctx, String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            Bitmap bitmap = media.getFrameAtTime();
            return saveBitmap(ctx, bitmap);
        } catch (Exception e) {
            IMLogger.e(TAG, "getVideoCover failed! videoPath:" + videoPath, e);
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                IMLogger.e(TAG, "getVideoCover", e);
            }
        }
        return null;
    }

    /**
     * Checks only the suffix, with no dot, so "clip.3gp" gives "video/3gpp" and "clip.mkv" falls
     * back to "video/mp4"; a null path throws.
     */
    private static String getVideoMimeType(String videoPath) {
        String type = "video/mp4";
        String lowerPath = videoPath.toLowerCase();
        if (lowerPath.endsWith("mp4") || lowerPath.endsWith("mpeg4")) {
            type = "video/mp4";
        } else if (lowerPath.endsWith("3gp")) {
            type = "video/3gpp";
        }
        return type;
    }

    /**
     * Title and display name both take the bare file name, both dates take the current millisecond
     * clock, and the size comes from File.length(), which is 0 when the file does not exist.
     */
    private static ContentValues initCommonContentValues(String videoPath) {
        File file = new File(videoPath);
        ContentValues values = new ContentValues();
        long currentTimeMillis = System.currentTimeMillis();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTimeMillis);
        values.put(MediaStore.Video.Media.DATE_ADDED, currentTimeMillis);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * Zero or negative duration, width and height are left out of the row rather than stored.
     */
    public static void insertVideoToMediaStore(Activity activity, String videoPath, int width, int height, long duration) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentValues values = initCommonContentValues(videoPath);
        values.put(MediaStore.Video.Media.DATE_TAKEN, currentTimeMillis);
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
        ContentResolver contentResolver = activity.getContentResolver();
        // The toast below is shown right after this call, with no check of the Uri that insert
        // returns.
        contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * 播放视频，根据filename本地查找，根据url在线查找，根据videoId去阿里云获取权限播放
     */
    public static void playVideo(final Context context, VideoBody body) {
        final Bundle bundle = new Bundle();
        String videoPath = FileUtils.getLocalPath() + body.filename;
        // The filename check comes first, so a null filename never reaches the existence check.
        if (!TextUtils.isEmpty(body.filename) && FileUtils.isExists(videoPath)) {
            bundle.putString("videoPath", videoPath);
        } else if (!TextUtils.isEmpty(body.url)) {
            bundle.putString("videoUrl", body.url);
        } else if (!TextUtils.isEmpty(body.videoId)) {
            bundle.putString("vid", body.videoId);
        }
        // Set in every branch, even when filename is empty, so the player always receives the key.
        bundle.putString("videoName", body.filename);
        // This branch also runs when videoId is empty, so the player can be started holding
        // credentials but no source.
        if (TextUtils.isEmpty(bundle.getString("videoPath"))
                && TextUtils.isEmpty(bundle.getString("videoUrl"))) {
            VideoManager.get().getApiWrapper().getSTSReadAuth().subscribe(new IMHttpObserver<STSReadAuth>() {
                @Override
                public void onResponse(STSReadAuth result) {
                    if (result != null) {
                        String akId = result.getTempKeyId();
                        String akSecret = result.getTempKeySecret();
                        String expTime = result.getExpiration();
                        String scuToken = result.getSecurityToken();
                        // If any of the four values is missing, nothing is started and no message
                        // is shown.
                        if (TextUtils.isEmpty(akId) || TextUtils.isEmpty(akSecret) || TextUtils.isEmpty(expTime)
                                || TextUtils.isEmpty(scuToken)) {
                            return;
                        }
                        // The expiration is required above but is not passed to the player.
                        bundle.putString("akId", akId);
                        bundle.putString("akSecret", akSecret);
                        bundle.putString("scuToken", scuToken);
                        VideoPlayActivity_.start(context, bundle);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Runs on the credential request's failure; the player is not started.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            VideoPlayActivity_.start(context, bundle);
        }
    }

    /**
     * Creates a fresh image file and writes the bitmap into it as a JPEG at quality 100. Write
     * errors are logged and the File is still returned, so it may be empty or partial.
     */
    private static File saveBitmap(Context ctx, Bitmap bm) {
        //指定保存本地的路径
        File f = FileUtils.createImageFile(ctx);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Log.e("保存文件提示", "已经保存");
        } catch (FileNotFoundException e) {
            IMLogger.e(TAG, "saveBitmap", e);
        } catch (IOException e) {
            IMLogger.e(TAG, "saveBitmap", e);
        } finally {
            if (out != null) {
                try {
                    // On success the stream was already closed above; closing a FileOutputStream
                    // again has no effect.
                    out.close();
                } catch (IOException e) {
                    IMLogger.e(TAG, "saveBitmap", e);
                }
            }
        }
        return f;
    }

    public static void startRecordVideo(Activity activity, int requestCode) {
        // Recording is capped between 1 and 30 seconds, given in milliseconds as 1 * 1000 and 30 *
        // 1000.
        AliyunVideoRecorder.startRecordForResult(activity, requestCode, new AliyunSnapVideoParam.Builder()
                .setResulutionMode(2)
                .setRatioMode(2)
                .setRecordMode(2)//录制模式
                .setBeautyLevel(80)//美颜度
                .setBeautyStatus(true)//美颜打开
                .setCameraType(CameraType.BACK)//默认后置摄像头
                .setFlashType(FlashType.AUTO)//闪光灯自动
                .setNeedClip(true)//是否需要支持片段录制
                .setMaxDuration(30 * 1000)//最大录制时间
                .setMinDuration(1 * 1000)//最小录制时间
                .setVideQuality(VideoQuality.SD)//质量
                .setGop(5)// 关键帧间隔
                .setVideoBitrate(2000)//bitrate
                .setSortMode(0)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build());
    }

    /**
     * Requests an upload token and passes the callback and both paths into the token result
     * handler.
     */
    public static void uploadVideoToAliyun(Activity activity, String videoCoverPath, String videoPath, VideoIdCallBack callBack) {
        UploadVideoUtils.getVideoToken(activity, new VideoTokenResultHandler(callBack, videoCoverPath, videoPath));
    }

    /**
     * VideoIdCallbackListener calls this with the video id first and the image URL second, and
     * with two empty strings on failure.
     */
    public interface VideoIdCallBack {
        void onResult(String videoInfo, String videoId);
    }
}
