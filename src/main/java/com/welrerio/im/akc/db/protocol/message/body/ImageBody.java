/*
 * Image message built in one of three ways. It can come from a local file, with its size measured
 * through Utils.getImageWidthAndHeight, or from a file with a known width and height. It can also
 * come from a remote url and name with a given size. The local forms set filePath and filename and
 * leave url null, while the remote form leaves filePath null.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.welrerio.im.utils.Utils;

import java.io.File;
import java.io.Serializable;

/**
 * 图片消息
 */
@Keep
@SuppressWarnings("unused")
public class ImageBody implements IBody, Serializable {

    public String url;

    /**
     * 图片文件名
     */
    public String filename;

    /**
     *图片文件地址
     */
    public String filePath;

    /**
     * 图片宽度
     */
    public int imageWidth;

    /**
     * 图片高度
     */
    public int imageHeight;

    public ImageBody() {
    }

    public ImageBody(File file) {
        this.filePath = file.getAbsolutePath();
        this.filename = file.getName();
        // Index 0 of the returned array is taken as the width and index 1 as the height.
        int[] bounds = Utils.getImageWidthAndHeight(file);
        imageWidth = bounds[0];
        imageHeight = bounds[1];
    }

    public ImageBody(File file, int imageWidth, int imageHeight) {
        this.filePath = file.getAbsolutePath();
        this.filename = file.getName();
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public ImageBody(String url, String filename, int imageWidth, int imageHeight) {
        this.url = url;
        this.filename = filename;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public String getDescription() {
        return "[图片]";
    }
}
