package com.welrerio.im.ui.chat.media;

import java.io.Serializable;

/**
 * Size of the view a preview was opened from.
 */
public class ImageSize implements Serializable {

    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
