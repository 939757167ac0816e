package com.bridalix.live.core.stream.push;

import android.os.Bundle;

import com.tencent.rtmp.ITXLivePushListener;

import java.util.Objects;

/**
 * Receives push events and network status bundles through ITXLivePushListener.
 */
public class LivePushModel$1 implements ITXLivePushListener {
    @Override
    public void onPushEvent(int event, Bundle param) {
        Objects.requireNonNull(null);
        throw null;
    }

    @Override
    public void onNetStatus(Bundle status) {
        throw null;
    }
}
