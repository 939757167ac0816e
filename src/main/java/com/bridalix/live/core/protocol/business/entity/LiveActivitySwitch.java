/*
 * Maps one live promotion switch record with its owner, link, text and audit fields.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveActivitySwitch {

    /**
     * Returns true exactly when hide equals 0.
     */
    public boolean isHide(){
        return hide==0;
    }

    public int id;
    public String liveNo;
    public String promotionType;
    public String promotionUrl;
    public String promotionDesc;
    public int isDelete;
    public int hide;
    public String createBy;
    public String updateBy;
    public String createTime;
    public String updateTime;


}
