/*
 * Tells whether a data screen menu exists and of which type.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * Topic:大数据的菜单栏信息
 */

@Keep
public class LiveChatMessageDateScreen {

    public boolean hasDataScreen = false;
    public int dataScreenType;

}
