/*
 * Full-screen player that reads a video path and play mode from its intent and passes the path to
 * a VideoPlayView. onResume chooses whether to start playback: mode 0 plays at once, mode 2 plays
 * only on Wi-Fi, and other modes wait for the user. onPause releases the player through the view,
 * and onDestroy stops it, releases it and resets the view's state fields and audio focus directly.
 */
package com.welrerio.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prirofen.lib.router.annotation.RouterUri;
import com.welrerio.video.view.VideoPlayView;
import com.welrerio.video.view.VideoView;
import com.github.galnobex.utils.kt.LoggerKt;

@RouterUri
public class VideoPlayActivity extends AppCompatActivity {

    public static final int NONE = 0;
    public VideoPlayView playView;
    public String videoPath;
    public int playMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Above API 21 content is drawn under a transparent status bar; older devices use the
        // translucent status flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.vd_activity_play_video);
        videoPath = getIntent().getStringExtra("video_path");
        // The default of 1 matches no case in onResume, so playback is left to the user.
        playMode = getIntent().getIntExtra("video_play_mode", 1);
        if (TextUtils.isEmpty(videoPath)) {
            LoggerKt.e("VideoPlayActivity", "videoPath is null, can't play video");
            finish();
        }

        playView = findViewById(R.id.video);
        playView.setVideo(videoPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts the play and pause controls back in their idle state before teardown.
        playView.playButton.setVisibility(View.VISIBLE);
        playView.pauseButton.setVisibility(View.GONE);
        VideoView videoView = playView.videoView;
        MediaPlayer mediaPlayer = videoView.mediaPlayer;
        // Releases the player directly, zeroes the view's state fields so it reads as idle and
        // gives up audio focus.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            videoView.mediaPlayer.release();
            videoView.mediaPlayer = null;
            videoView.currentState = 0;
            videoView.targetState = 0;
            videoView.audioManager.abandonAudioFocus(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        playView.playButton.setVisibility(View.VISIBLE);
        playView.pauseButton.setVisibility(View.GONE);
        // Releases playback on pause; onResume restarts it according to playMode.
        playView.videoView.release(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (playMode) {
            case 0:
                playView.startPlay();
                break;
            case 2:
                // 2=Wi-Fi测试后播放
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean isWiFiAvailable = false;
                if (connectivityManager != null) {
                    // Above API 23 the active network's capabilities are checked; earlier versions
                    // use NetworkInfo's type.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                        isWiFiAvailable = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    } else {
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        isWiFiAvailable = (networkInfo != null && networkInfo.isAvailable() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
                    }
                }
                if (isWiFiAvailable) {
                    playView.startPlay();
                }
                break;
            default:
                break;
        }

    }

    public void onCloseVideo(View view) {
        finish();
    }
}
