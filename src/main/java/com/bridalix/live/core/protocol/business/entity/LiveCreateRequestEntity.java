/*
 * Request body for creating or editing a broadcast. The constructor sets only title, cover,
 * planned start and host code. The lists, flags, sharePermission and liveNo keep their defaults
 * until callers fill them.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 新版本开播请求
 */
@Keep
public class LiveCreateRequestEntity {

    public String liveTitle;
    public String coverUrl;
    public String planBeginTime;
    public String hostCode;
    public boolean isRecord;
    public int sharePermission;
    public List<String> productList;
    public List<String> adminList;
    public List<LiveSelectedEntryItemEntity> entranceList;

    /**
     * 编辑时返回liveNo
     */
    public String liveNo;

    public LiveCreateRequestEntity(String liveTitle, String coverUrl, String planBeginTime, String hostCode) {
        this.liveTitle = liveTitle;
        this.coverUrl = coverUrl;
        this.planBeginTime = planBeginTime;
        this.hostCode = hostCode;
    }
}
