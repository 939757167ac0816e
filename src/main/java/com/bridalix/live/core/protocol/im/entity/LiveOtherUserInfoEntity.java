/*
 * Gson reads nickName from the key nikeName and avatar from avator, so these Java names differ
 * from the JSON keys; all fields default to empty.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 用户画像中常用的昵称，头像字段的实体类
 *
 */
@Keep
public class LiveOtherUserInfoEntity {
    public String userCode = "";

    // 底层使用这个字段名
    @SerializedName(value = "nikeName")
    public String nickName = "";
    // 底层使用这个字段名
    @SerializedName(value = "avator")
    public String avatar = "";
}
