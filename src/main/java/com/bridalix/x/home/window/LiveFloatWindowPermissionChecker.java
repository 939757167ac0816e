/*
 * Holds a shared checker. Its notifyAfterCheck can schedule a DelayedShowRunnable for a live video
 * view on the main thread, and then runs the caller's action at once. It also keeps a
 * permission-result callback constructed with itself, plus a listener, a view, a result consumer
 * and a requested flag.
 */
package com.bridalix.x.home.window;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.util.Consumer;

import com.app.home.window.handler.DelayedShowRunnable;
import com.app.home.window.handler.PermissionResultCallback;

import com.bridalix.x.live.ui.MXLiveVideoView;

public class LiveFloatWindowPermissionChecker {

    public LiveFloatWindowPermissionChecker.ActionListener actionListener;

    public MXLiveVideoView liveVideoView;

    public Consumer<Boolean> resultConsumer;

    public boolean requested;

    /**
     * Constructed with this checker as its argument when the instance is created.
     */
    public ActivityResultCallback<Boolean> permissionCallback = new PermissionResultCallback(this);

    public static volatile LiveFloatWindowPermissionChecker instance;

    /**
     * Creates the shared instance lazily under lock, so concurrent first calls receive the same
     * object.
     */
    public static LiveFloatWindowPermissionChecker getInstance() {
        synchronized (lock) {
            if (instance == null) {
                synchronized (lock) {
                    instance = new LiveFloatWindowPermissionChecker();
                }
            }
        }
        return instance;
    }

    public static final Object lock = new Object();

    public interface ActionListener {
        void onAction();
    }

    public final void notifyAfterCheck(MXLiveVideoView liveVideoView, boolean delayed, LiveFloatWindowPermissionChecker.ActionListener actionListener) {
        if (delayed) {
            // A new main-looper handler is made on every call, so the runnable runs 800 ms later
            // on the main thread even when this is called from another thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(new DelayedShowRunnable(liveVideoView), 800);
        }
        // The action is not deferred: it runs immediately, before any delayed runnable, and a null
        // listener is skipped.
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

}
