/*
 * Plain result of an invite check: a message, a list and an integer type.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LiveInviteCheckResult {

    public String message;

    public List<String> notFriendList;

    public int type;
}
