// Stand-in for the Aliyun VOD player (unserved): the player's listener types the app implements.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    interface OnErrorListener {
        void onError(int errorCode, int extra, String msg);
    }

    interface OnStoppedListener {
        void onStopped();
    }
}
