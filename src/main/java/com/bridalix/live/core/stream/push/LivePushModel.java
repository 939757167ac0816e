/*
 * Groups push-side types; its nested PushListener implements the Tencent live push listener
 * interface, so it can be registered for push events with Bundle parameters and for network status
 * Bundles.
 */
package com.bridalix.live.core.stream.push;

import android.os.Bundle;

import com.tencent.rtmp.ITXLivePushListener;

import java.util.Objects;

/**
 * Push-side model; its push listener is PushListener.
 */
public class LivePushModel {
    public static class PushListener implements ITXLivePushListener {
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
}
