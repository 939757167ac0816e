/*
 * Plain @Keep bean of nine private fields, each read and written only through its own getter and
 * setter, with no checks, conversion or derived values. levelType is the one int; the rest are
 * Strings.
 */
package com.bridalix.live.address.entity;

import androidx.annotation.Keep;

/**
 * 街道区域信息实体
 */
@Keep
public class AddressVillageInfo {

    /**
     * String fields stay null and levelType stays 0 until their setters run, so code reading a
     * partly filled record must handle null.
     */
    private String cityCode;
    private String id;
    private int levelType;
    private String mergerName;
    private String name;
    private String parentId;
    private String pinyin;
    private String shortName;
    private String zipCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public String getMergerName() {
        return mergerName;
    }

    public void setMergerName(String mergerName) {
        this.mergerName = mergerName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
