/*
 * Cart-expiry body whose content and receiveUserIds start as an empty string and an empty list
 * rather than null.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveChatMessageCartExpireBody {

    public String content = "";
    public List<String> receiveUserIds = new ArrayList<>();
}
