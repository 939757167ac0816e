/*
 * Basic user code, name and avatar, each defaulting to an empty string.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveIMUserInfoEntity {
    public String userCode = "";
    public String name = "";
    public String avatar = "";

}
