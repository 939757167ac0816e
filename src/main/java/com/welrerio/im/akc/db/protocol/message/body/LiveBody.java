/*
 * Brand campaign card fields. The JSONField mapping writes subTitle as "subtitle" and also accepts
 * "subTitle" when parsing. getStatueString maps the status codes "0", "1" and "2" to the preview,
 * live and ended labels.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 品牌活动信息
 */
@Keep
@SuppressWarnings("unused")
public class LiveBody implements IBody, Serializable {
    /**
     * logo
     */
    public String logo;

    /**
     * 标题
     */
    public String title;

    /**
     * 副标题
     */
    @JSONField(alternateNames = "subTitle", name = "subtitle")
    public String subTitle;

    /**
     * 封面
     */
    public String picture;

    /**
     * 状态
     */
    public String status;

    /**
     * 活动id
     */
    public String liveId;

    @Override
    public String getDescription() {
        return "[品牌活动]";
    }

    public String getStatueString(){
        // The codes are compared as strings, so null or any other code yields an empty label
        // rather than an error.
        if (TextUtils.equals(status, "0")){
            return "预告";
        } else if (TextUtils.equals(status, "1")){
            return "直播中";
        } else if (TextUtils.equals(status, "2")){
            return "已结束";
        } else {
            return "";
        }
    }
}
