/*
 * Card message holding style, title, describe, cover and url, filled by the five-argument
 * constructor or field by field. Only the title is used as the description, so a card without a
 * title describes as null.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 卡片消息
 */
@Keep
@SuppressWarnings("unused")
public class CardBody implements IBody, Serializable {

    /**
     * 风格
     */
    public int style;

    /**
     * 标题
     */
    public String title;

    /**
     * 描述
     */
    public String describe;

    /**
     * 图标
     */
    public String cover;

    /**
     *链接地址
     */
    public String url;

    public CardBody() {
    }

    public CardBody(int style, String title, String describe, String cover, String url) {
        this.style = style;
        this.title = title;
        this.describe = describe;
        this.cover = cover;
        this.url = url;
    }

    @Override
    public String getDescription() {
        return title;
    }
}
