/*
 * Holds one image to share, given by a local file path or a URL.
 */
package com.welrerio.im.ui.aliyun.share;

public class ImageShareData {

    public String filePath;
    public String url;

    public ImageShareData(String filePath, String url) {
        this.filePath = filePath;
        this.url = url;
    }
}
