/*
 * Plain holder for a live user's role, code, token, avatar and nickname; unlike its sibling
 * entities, it is not Parcelable.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveUserInfoEntity {
    /**
     * 用户角色
     */
    public int userRole;
    /**
     * 用户编码
     */
    public String userCode;
    /**
     * 令牌
     */
    public String token;
    /**
     * 用户头像
     */
    public String avatar;
    /**
     * 用户昵称
     */
    public String nickName;
}
