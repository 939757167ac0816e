/*
 * Result of creating a broadcast, extending BaseObservable for data binding. It carries a success
 * flag, a fail reason code with text, a string list, and a private liveNo reached through its
 * getter and setter.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;
import androidx.databinding.BaseObservable;

import java.util.List;

/**
 * 新版本开播返回对象
 */
@Keep
public class LiveCreateResultEntity extends BaseObservable {
    public boolean isSuccess;
    /**
     * 失败原因 1为存在停售商品
     */
    public int failReason;
    public String failDesc;
    public List<String> gidList;
    private String liveNo;

    public String getLiveNo() {
        return liveNo;
    }

    public void setLiveNo(String liveNo) {
        this.liveNo = liveNo;
    }
}
