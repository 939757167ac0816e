/*
 * A single hook that receives each tracked event with a context and optional properties.
 */
package com.bridalix.live.lottery.yg;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;

public interface SSLiveEGuanDelegation {
    void track(Context context, @SSLiveEGuanEventName String eventName, @Nullable Map<String,Object> properties);
}
