/*
 * Product card fields read from and written to JSON, with subtitle mapped by fastjson to the key
 * "sub_title". The description is the fixed label "[商品信息]" whatever the fields hold.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 商品信息
 */
@Keep
@SuppressWarnings("unused")
public class GoodsBody implements IBody, Serializable {

    /**
     * 商品logo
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
    public String subtitle;

    /**
     * 跳转链接
     */
    public String url;

    /**
     * 商品描述
     */
    public String desc;

    /**
     * 内容
     */
    public String content;

    @Override
    public String getDescription() {
        return "[商品信息]";
    }
}
