/*
 * Describes one item to preview: a type code, a URI and, for videos, a cover URI. It moves through
 * a Parcel. The static factories set type 1 for an image and 2 for a video. writeToParcel and the
 * Parcel constructor must keep the same order, an int then two strings.
 */
package com.velvovio.lib.mediapreview.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览文件的数据结构封装，包含类型，本地/网络地址、
 *
 */
@Keep
public class MediaFile implements Parcelable {

    /**
     * MediaFileType is kept only in source, so nothing checks at runtime that setType gets a known
     * code.
     */
    @MediaFileType
    private int type;
    private String uri;
    private String videoCover;

    public MediaFile() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; an image's null videoCover reads back
     * as null.
     */
    public MediaFile(Parcel in) {
        type = in.readInt();
        uri = in.readString();
        videoCover = in.readString();
    }


    public static MediaFile fromImage(String uri) {
        MediaFile mediaFile = new MediaFile();
        // image
        mediaFile.type = 1;
        mediaFile.uri = uri;
        return mediaFile;
    }

    /**
     * Wraps each string with fromImage, keeping list order; a null list throws
     * NullPointerException in the loop.
     */
    public static ArrayList<MediaFile> fromImages(List<String> images) {
        ArrayList<MediaFile> files = new ArrayList<>();
        for (String image : images) {
            files.add(fromImage(image));
        }
        return files;
    }

    public static MediaFile fromVideo(String uri, String cover) {
        MediaFile mediaFile = new MediaFile();
        // video
        mediaFile.type = 2;
        mediaFile.uri = uri;
        mediaFile.videoCover = cover;
        return mediaFile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(uri);
        dest.writeString(videoCover);
    }

    public static final Parcelable.Creator<MediaFile> CREATOR = new Parcelable.Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
