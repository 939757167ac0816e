/*
 * Extends LiveTVLiveMyTransData with receiveUserId; per its doc, only the user whose id matches it
 * may bid.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

import com.bridalix.live.core.protocol.business.entity.LiveTVLiveMyTransData;

@Keep
public class LiveChatMessageTVMyDataBody extends LiveTVLiveMyTransData {

    /**
     * 即将参与哪个SKU的标识：userId
     * <br/>
     * 只有useId=receiveUserId的用户才可以点击参与竞价
     */
    public String receiveUserId;

}
