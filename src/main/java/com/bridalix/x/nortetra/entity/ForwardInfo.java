/*
 * Plain mutable record of an image URL, a description and a current number. @Keep stops code
 * shrinking from removing or renaming it, and the same holds for every @Keep type here.
 */
package com.bridalix.x.nortetra.entity;

import androidx.annotation.Keep;

@Keep
public class ForwardInfo {
    private String imgUrl;
    private String desc;
    /**
     * Stays 0 when either of the first two constructors is used, because Java zeroes int fields.
     */
    private int currentNumber;

    public  ForwardInfo(){

    }
    public ForwardInfo(String imgUrl, String desc) {
        this.imgUrl = imgUrl;
        this.desc = desc;
    }

    public ForwardInfo(int currentNumber,String imgUrl, String desc) {
        this.currentNumber = currentNumber;
        this.imgUrl = imgUrl;
        this.desc = desc;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
