package com.welrerio.im.ui.aliyun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrerio.im.http.protocol.observer.IMHttpObserver;
import com.welrerio.im.ui.aliyun.utils.VideoInfo;
import com.welrerio.video.VideoPlayActivity;

/**
 * The chat's video player screen, started with a chat video's bundle: "videoPath" (a local file),
 * "videoUrl", or "vid" (a VOD id, with the read credentials "akId", "akSecret", "scuToken"), and
 * "videoName". A file or URL plays at once; a video known only by its id is looked up first for
 * its file URL.
 */
public class VideoPlayActivity_ extends VideoPlayActivity {
    public static final String TAG = "VideoPlayActivity";

    public static void start(Context context, Bundle bundle) {
        String path = bundle.getString("videoPath");
        if (TextUtils.isEmpty(path)) {
            path = bundle.getString("videoUrl");
        }
        String vid = bundle.getString("vid");
        if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(vid)) {
            VideoManager.get().getApiWrapper().getVideoInfo(vid).subscribe(new IMHttpObserver<VideoInfo>() {
                @Override
                public void onResponse(VideoInfo info) {
                    String url = info != null ? info.getFileUrl() : null;
                    if (TextUtils.isEmpty(url)) {
                        Toast.makeText(context, "视频获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    open(context, bundle, url);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Toast.makeText(context, "视频获取失败", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        open(context, bundle, path);
    }

    /** Play mode 0: the video was tapped to be played, so it starts at once. */
    private static void open(Context context, Bundle bundle, String path) {
        Intent intent = new Intent(context, VideoPlayActivity_.class)
                .putExtras(bundle)
                .putExtra("video_path", path)
                .putExtra("video_play_mode", 0);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
