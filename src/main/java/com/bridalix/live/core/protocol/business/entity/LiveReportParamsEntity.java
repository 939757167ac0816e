/*
 * Request body for a live report: live id, description, reason and item lists, and attachments,
 * with nested types for one report item and one attachment.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播举报入参实体类
 */
@Keep
public class LiveReportParamsEntity {
    /**
     * One report item: reason code and text, target type, live id and remark.
     */
    @Keep
    public static class LiveReportItemEntity {
        public int reportReasonCode;    // 举报原因Code
        public String reportReason;     // 举报原因内容
        public int type;                // 举报对象类型
        public String liveNo;           // 直播id
        public String reportRemark;     // 举报说明
    }
    /**
     * One attachment: a file type code and its URL.
     */
    @Keep
    public static class LiveReportAttachEntity {
        public int fileType;            // 文件类型
        public String fileUrl;          // 附件url
    }
    public String liveNo;               // 直播id
    public String reportDesc;           // 举报的描述
    public List<LiveReportItemEntity> reportReasonList;     // 举报原因列表
    public ArrayList<LiveReportAttachEntity> reportFileList;    // 举报附加列表
    public List<LiveReportItemEntity> report;      // 举报项列表
}
