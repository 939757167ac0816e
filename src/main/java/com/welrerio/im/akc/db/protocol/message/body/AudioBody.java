/*
 * Describes a voice message either by a local file, whose name and absolute path are copied, or by
 * a remote url and file name. Both forms carry the duration the caller gives. The description is
 * always the fixed label "[语音]".
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.File;
import java.io.Serializable;

/**
 * 语音消息
 */
@Keep
@SuppressWarnings("unused")
public final class AudioBody implements IBody, Serializable {

    /**
     * 语音url地址
     */
    public String url;

    /**
     * 语音文件名
     */
    public String filename;

    /**
     *语音文件地址
     */
    public String filePath;

    /**
     * 语音时长
     */
    public float duration;


    public AudioBody() {

    }

    public AudioBody(File file, float duration) {
        this.filename = file.getName();
        this.filePath = file.getAbsolutePath();
        this.duration = duration;
    }

    public AudioBody(String remoteUrl, String filename, float duration) {
        this.url = remoteUrl;
        this.filename = filename;
        this.duration = duration;
    }

    @Override
    public String getDescription() {
        return "[语音]";
    }
}
