/*
 * Room user info with an int role that defaults to 40, a LiveRoleConstant value.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveIMRoomUserInfoEntity extends LiveIMUserInfoEntity {

    /**
     * 用户角色
     * <p>
     * 参考{@link LiveRoleConstant}
     */
    public int role = 40;
}
