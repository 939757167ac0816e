package com.welrerio.im.ui.chat.media.photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册: one bucket of the media store (or all photos), its cover image id and its photos.
 */
public class PhotoAibum implements Serializable {

    private String name;
    private int bitmap;
    private String count;
    private List<PhotoItem> bitList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Media store id of the cover image.
     */
    public int getBitmap() {
        return bitmap;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<PhotoItem> getBitList() {
        return bitList;
    }

    public void addBit(PhotoItem item) {
        bitList.add(item);
    }
}
