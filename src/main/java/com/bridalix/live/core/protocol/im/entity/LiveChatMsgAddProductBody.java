/*
 * Product list change: operateType is a string, ADD, DEL or TOP, applied to productCode in liveNo.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgAddProductBody {

    /**
     * ADD-加入商品列表
     * DEL-删除商品列表
     * TOP-置顶商品列表
     *
     * @see LiveConstant
     */
    public String operateType;
    public String liveNo;

    /**
     * 商品编号
     */
    public String productCode;
}
