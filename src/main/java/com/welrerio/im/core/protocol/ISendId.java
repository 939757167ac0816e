/*
 * Contract for building the string key that pairs a sent packet with its reply, from a head type
 * number and a message.
 */
package com.welrerio.im.core.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import com.google.protobuf.GeneratedMessageLite;

import org.jetbrains.annotations.Nullable;

public interface ISendId extends IRouteService {
    /**
     * 获取ID
     */
    String getId(int type, GeneratedMessageLite<?, ?> message);

    @Override
    void init(@Nullable Bundle arguments);
}
