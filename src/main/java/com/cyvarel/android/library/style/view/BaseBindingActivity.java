/*
 * Base activity that binds its content view with data binding and owns per-activity resources that
 * it releases on destroy. Every setContentView overload ends in setContentView(View), which binds
 * the view and then calls doAfterView, so subclasses find binding assigned there. The activity
 * stays registered with the default EventBus from onCreate to onDestroy. It also holds Rx
 * disposables and a lazily built main-thread handler, and forwards activity and permission results
 * to optional extra callbacks.
 */
package com.cyvarel.android.library.style.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用databind来做BIND的activity基类，为了方便基类扩展，请使用final来声明方法
 *
 * @param <Binding> 布局
 */
@Keep
public abstract class BaseBindingActivity<Binding extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Assigned in setContentView(View) and cleared in onDestroy, so it is only usable between
     * those two points.
     */
    @Nullable
    public Binding binding;

    /**
     * Created by the first addDisposable and dropped by cleanDisposable, so the next add starts a
     * fresh container.
     */
    @Nullable
    private CompositeDisposable compositeDisposable;

    @Nullable
    private MainHandler mainHandler;

    private ExtraActivityResultCallback extraActivityResultCallback;

    private ActivityCompat.OnRequestPermissionsResultCallback extraPermissionResultCallback;

    public final MainHandler getMainHandler() {
        // A handler whose weak reference no longer resolves is replaced, so the one returned is
        // bound to this activity. After onDestroy nulls the field, the next call builds a new
        // handler.
        if (mainHandler == null || mainHandler.activityRef.get() == null) {
            mainHandler = new MainHandler(this, Looper.getMainLooper());
        }

        return mainHandler;
    }

    /**
     * 添加RX的一次性订阅，自动释放，不要在子类使用
     */
    @Deprecated
    @SuppressWarnings({"SameParameterValue"})
    @SuppressLint("CheckResult")
    public final void addDisposable(@Nullable Disposable disposable) {
        if (disposable != null) {
            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
            compositeDisposable.add(disposable);
        }
    }

    @Deprecated
    public final void cleanDisposable() {
        if (compositeDisposable != null) {
            // dispose cancels every added subscription. The field is then nulled because a
            // disposed CompositeDisposable would dispose anything added to it later at once.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * 派发到子类中的实际绑定
     */
    public abstract void doAfterView();

    public BaseBindingActivity<Binding> getActivity() {
        return this;
    }

    public final ViewGroup getRootView() {
        // android.R.id.content is the frame that holds the view given to setContentView.
        return (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @CallSuper
    public void handleMainMessage(Message msg) {
    }

    /**
     * <p>
     * activity 当前是否存活
     * </p>
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isAlive() {
        // Turns false as soon as finish() is called, even before onDestroy runs.
        return !isDestroyed() && !isFinishing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs after super's handling, and only when a callback has been set.
        if (extraActivityResultCallback != null) {
            extraActivityResultCallback.handleResult(requestCode, resultCode, data);
        }
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus rejects a class with no @Subscribe method. The onEvent below gives every
        // subclass one, so registration succeeds even when a subclass declares no handlers.
        EventBus.getDefault().register(this);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (mainHandler != null) {
            // Drops queued messages and callbacks so none reach handleMainMessage after
            // destruction.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        binding = null;

        cleanDisposable();
    }

    /**
     * <p>
     * 这里只做展示
     * </p>
     */
    @SuppressWarnings("NoopMethodInAbstractClass")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseBindingEvent event) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (extraPermissionResultCallback != null) {
            extraPermissionResultCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout params of the XML root are not applied. The view
        // then goes through setContentView(View) to be bound.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        // Binds after super has installed the view; doAfterView therefore runs with binding
        // already set.
        binding = DataBindingUtil.bind(view);

        doAfterView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params are not applied; this overload reuses the same bind-and-dispatch path.
        setContentView(view);
    }

    public final void setExtraActivityResultCallback(ExtraActivityResultCallback extraActivityResultCallback) {
        this.extraActivityResultCallback = extraActivityResultCallback;
    }

    public final void setExtraPermissionResultCallback(ActivityCompat.OnRequestPermissionsResultCallback extraPermissionResultCallback) {
        this.extraPermissionResultCallback = extraPermissionResultCallback;
    }

    /**
     * Receives onActivityResult calls after the activity's own handling. Only one callback is
     * held, and setting another replaces it.
     */
    public interface ExtraActivityResultCallback {

        void handleResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * <p>
     * 静态Handler，只弱引用外部的activity，避免内存泄露
     * </p>
     */
    @SuppressWarnings("AssignmentToMethodParameter")
    public static final class MainHandler extends Handler {

        /**
         * handleMessage reads this on every message, so messages that arrive after the activity is
         * collected are dropped.
         */
        public final WeakReference<BaseBindingActivity<?>> activityRef;

        public MainHandler(BaseBindingActivity activity, Looper looper) {
            super(looper);

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseBindingActivity<?> activity = activityRef.get();
            if (activity != null && msg != null) {
                activity.handleMainMessage(msg);
            }
        }
    }

    @Keep
    public static class BaseBindingEvent {
    }
}
