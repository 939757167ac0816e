/*
 * Dialog trigger for receiveUserId: operationType selects one of four popup kinds, 0 to 3, and
 * content carries the live information.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

/**
 * 接收到的IM内容格式
 */
@Keep
public class LiveDialogBody {

    /**
     * 生效用户userId，发送IM时，部署云域名
     */
    public String receiveUserId;

    /**
     * 直播信息
     */
    public String content;

    /**
     * 0正常弹窗（消息按需发送）
     * 1客户弹窗（用户发送IM）
     * 2客户下单流程（发送流程）
     * 3新用户弹窗（进入直播间首次登录用户）
     */
    public int operationType;

    public @interface OperationType {
    }

}
