/*
 * Vest identity used by LiveChatMessageExt: the creator's code and the vest nickname.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageVestEntity {
    /**
     * 马甲用户创建者编号
     */
    public String creator;
    /**
     * 马甲用户昵称
     */
    public String name;
}
