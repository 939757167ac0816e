/*
 * Order card fields mirroring GoodsBody, with subTitle stored under the JSON key "sub_title". The
 * description is the fixed label "[订单信息]" whatever the fields hold.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 订单信息
 */
@Keep
@SuppressWarnings("unused")
public class OrderBody implements IBody, Serializable {

    /**
     * 订单logo
     */
    public String image;

    /**
     * 标题
     */
    public String title;

    /**
     * 副标题
     */
    @JSONField(name = "sub_title")
    public String subTitle;

    /**
     * 跳转链接
     */
    public String url;

    /**
     * 描述
     */
    public String desc;

    /**
     * 内容
     */
    public String content;

    @Override
    public String getDescription() {
        return "[订单信息]";
    }
}
