/*
 * One menu entry whose type is one of the four OPTION_TYPE codes, with the text to send in keyword
 * and a link in jumpUrl. Both getDescription and toString return the description text, so
 * converting the option to a string shows that text.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import java.io.Serializable;

public class MenuBodyOption implements Serializable,IBody {

    public static final int OPTION_TYPE_QUESTION = 1; //问题
    public static final int OPTION_TYPE_ACTIVITY = 2; //活动
    public static final int OPTION_TYPE_H5 = 3; //H5跳转
    public static final int OPTION_TYPE_MANUAL_SERVICE = 4; //人工客服

    /**
     * 描述
     */
    public String description;

    /**
     * 跳转类型 {@link #OPTION_TYPE_QUESTION ,#OPTION_TYPE_ACTIVITY,#OPTION_TYPE_H5,#OPTION_TYPE_MANUAL_SERVICE}
     */
    public int type;

    /**
     * 发送的内容
     */
    public String keyword;

    /**
     * 跳转链接
     */
    public String jumpUrl;

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
