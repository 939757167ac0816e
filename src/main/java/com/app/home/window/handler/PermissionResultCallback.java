/*
 * Forwards the overlay-permission result to the checker's resultConsumer, reading that field when
 * the result arrives, so whichever consumer is set at that moment gets it. With none set, the
 * result is dropped.
 */
package com.app.home.window.handler;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.util.Consumer;

import com.bridalix.x.home.window.LiveFloatWindowPermissionChecker;

/**
 * The overlay-permission result: handed to the checker's result consumer, if one is set.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final LiveFloatWindowPermissionChecker checker;

    public PermissionResultCallback(LiveFloatWindowPermissionChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        Consumer<Boolean> consumer = checker.resultConsumer;
        if (consumer != null) {
            consumer.accept(granted);
        }
    }
}
