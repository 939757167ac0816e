/*
 * Describes one poster style option: an image URL, an optional number, an integer flag and a
 * chosen marker, each with plain accessors.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * 海报样式
 */
public class MasterplateValueVO implements Serializable {

    private int flagKey;

    /**
     * 样式图地址
     **/
    private String materialUrl;
    /**
     * 选择的培训id
     **/
    private Integer selectNumber;

    /**
     * The isChoose/setChoose pair makes the bean property 'choose'; it starts false.
     */
    private boolean isChoose;

    public int getFlagKey() {
        return flagKey;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    /**
     * Boxed Integer, so it can be null; unboxing an unset value throws NullPointerException.
     */
    public Integer getSelectNumber() {
        return selectNumber;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setFlagKey(int flagKey) {
        this.flagKey = flagKey;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public void setSelectNumber(Integer selectNumber) {
        this.selectNumber = selectNumber;
    }
}
