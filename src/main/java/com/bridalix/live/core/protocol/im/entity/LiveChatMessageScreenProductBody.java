package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

import com.bridalix.live.core.protocol.business.entity.LiveOnScreenProductEntity;

/**
 * 接收到的数据格式
 * {
 * data:{
 * cover:"**",
 * name:"**",
 * salePrice:"**",
 * code:"**",
 * }
 * }
 */
@Keep
public class LiveChatMessageScreenProductBody extends LiveOnScreenProductEntity {
    /**
     * 展示状态，展示或者主播取消展示
     *
     * @see LiveOperationTypeConstant
     */
    public int operationType;
}
