/*
 * A no-op delegation that ignores every event; LiveEGuan installs it when no other delegation has
 * been set.
 */
package com.bridalix.live.lottery.yg;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;

public class SSLiveEGuanDelegationDefaultImpl implements SSLiveEGuanDelegation {

    @Override
    public void track(Context context, @SSLiveEGuanEventName String eventName, @Nullable Map<String, Object> properties) {
        //默认空实现
    }
}
