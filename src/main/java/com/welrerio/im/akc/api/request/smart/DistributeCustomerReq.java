/*
 * Serializable request that bundles akid, location type, parent group, robot session, entrance
 * source and report ID for the smart module's customer handling. The constructor fills every field
 * and reads webChannel from the APIService singleton at that moment.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

/**
 * 智能模块客户分配
 */
@Keep
public class DistributeCustomerReq implements Serializable {
    public String akid;
    public int webChannel;
    public int locationType;
    public String parentGroupId;
    public String robotSessionId;
    public int entrance;
    public String reportSid;

    public DistributeCustomerReq(String akid, int locationType, String parentGroupId, String robotSessionId,
                                 @SourceType int entrance, String reportSid) {
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.locationType = locationType;
        this.parentGroupId = parentGroupId;
        this.robotSessionId = robotSessionId;
        this.entrance = entrance;
        this.reportSid = reportSid;
    }

    /**
     * Annotation whose int constants are implicitly public static final and name the entrance
     * values 0 through 4. It tags the constructor's entrance parameter.
     */
    public @interface SourceType {
        int UNKNOWN = 0;// 未知
        int CARD = 1;// 快捷入口(卡片分享人工、5.0分享)
        int FAST = 2;// 快速入口(下单分享人工、订单投诉人工等)
        int LINK = 3;// 链接入口
        int AUTO = 4;// 自助问答
    }
}
