/*
 * Serializable record of one album photo: its ID, whether it is selected, file path, name, size
 * text and a lastTime value. The first two constructors start unselected with a path. The third
 * carries only ID and selection, leaving path, name and size null and lastTime 0.
 */
package com.welrerio.im.ui.chat.media.photo;

import app.helper.TextBuilders;

import java.io.Serializable;

/**
 * 相片实体
 */
public class PhotoItem implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable as long as this value is unchanged.
     */
    private static final long serialVersionUID = 8682674788506891598L;
    /**
     * 照片ID
     */
    private int photoID;
    /**
     * true:表示选中该项，false表示未选中
     */
    private boolean select;
    /**
     * 照片路径
     */
    private String path;
    /**
     * 照片名称
     */
    private String name;
    /**
     * 大小
     */
    private String size;
    private long lastTime;


    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }


    public PhotoItem(int photoID, String path, long lastTime) {
        this.photoID = photoID;
        this.select = false;
        this.path = path;
        this.lastTime = lastTime;
    }

    public PhotoItem(int photoID, String path,
                     String name, String su, long lastTime) {
        this.photoID = photoID;
        this.select = false;
        this.path = path;
        this.name = name;
        // The su argument is stored as the size text.
        this.size = su;
        this.lastTime = lastTime;
    }

    public PhotoItem(int photoID, boolean select) {
        this.photoID = photoID;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPhotoID() {
        return photoID;
    }

    public void setPhotoID(int photoID) {
        this.photoID = photoID;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        // Describes only photoID and select; path, name, size and lastTime are left out.
        return TextBuilders.newBuilderStr("PhotoItem [photoID=")
                .append(photoID).append(", select=").append(select)
                .append("]").toString();
    }

}
