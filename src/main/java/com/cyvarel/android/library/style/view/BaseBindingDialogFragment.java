/*
 * Base dialog fragment that inflates layoutId() through data binding and tracks whether it is
 * shown to the user. onCreateView fills binding, onActivityCreated registers with the default
 * EventBus and then calls doAfterView, and onDestroyView removes queued handler work, drops
 * binding and unregisters, while Rx disposables last until onDestroy. showing is set only by
 * onFragmentShow and onFragmentHide, which are driven by resume and pause, hide and show changes
 * and the user visible hint, so overrides must call super to keep isShowing right.
 */
package com.cyvarel.android.library.style.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类的Fragment，产生viewbinding，日志输出
 *
 * @param <Binding> 具体的binding的类型
 */
@Keep
public abstract class BaseBindingDialogFragment<Binding extends ViewDataBinding> extends DialogFragment {

    /**
     * Non-null from onCreateView until onDestroyView. doAfterView can use it because the view
     * already exists by then.
     */
    @Nullable
    public Binding binding;

    @Nullable
    private CompositeDisposable compositeDisposable;

    @Nullable
    private MainHandler mainHandler;

    /**
     * Read by isShowing; written only in onFragmentShow and onFragmentHide.
     */
    private boolean showing = false;

    public final MainHandler getMainHandler() {
        // Replaces a handler whose weak reference has been cleared, and rebuilds one after
        // onDestroyView has nulled it.
        if (mainHandler == null || mainHandler.fragmentRef.get() == null) {
            mainHandler = new MainHandler(this, Looper.getMainLooper());
        }

        return mainHandler;
    }

    /**
     * 添加RX的一次性订阅，自动释放
     */
    @SuppressWarnings("SameParameterValue")
    @SuppressLint("CheckResult")
    public final void addDisposable(@Nullable Disposable disposable) {
        if (disposable != null) {
            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
            compositeDisposable.add(disposable);
        }
    }

    public final void cleanDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // Nulled so a later addDisposable makes a new container, since a disposed
            // CompositeDisposable disposes anything added to it at once.
            compositeDisposable = null;
        }
    }

    /**
     * 在 {@link #onActivityCreated(Bundle)} 调用结束之后调用，派发到子类中的实际绑定
     */
    public abstract void doAfterView();

    @SuppressWarnings("unused")
    @Nullable
    public <V extends View> V findViewById(@IdRes int id) {
        // Returns null before onCreateView returns and after the view is destroyed, because
        // getView() is null then.
        return getView() != null ? getView().findViewById(id) : null;
    }

    @CallSuper
    public void handleMainMessage(Message msg) {
    }

    /**
     * 当前是否存活
     */
    public final boolean isAlive() {
        // Still true while onDestroyView runs, so it does not promise that binding or the view is
        // present.
        return isAdded() && !isDetached();
    }

    /**
     * 否是显示着
     */
    public final boolean isShowing() {
        return showing;
    }

    public abstract int layoutId();

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.i("FragmentLifeCycle", getClass().getSimpleName() + " onActivityCreated");

        super.onActivityCreated(savedInstanceState);

        // Paired with unregister in onDestroyView, so a fragment whose view is destroyed and
        // created again registers once per view and never twice. The onEvent below supplies the
        // @Subscribe method that EventBus requires.
        EventBus.getDefault().register(this);

        doAfterView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("FragmentLifeCycle", getClass().getSimpleName() + " onCreateView");

        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        return binding.getRoot();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        Log.e("FragmentLifeCycle", getClass().getSimpleName() + " onDestroy");
        super.onDestroy();

        // Disposables outlive the view and are cleared only here, so work added in doAfterView
        // keeps running across view recreation until the fragment is destroyed.
        cleanDisposable();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        Log.e("FragmentLifeCycle", getClass().getSimpleName() + " onDestroyView");

        super.onDestroyView();

        if (mainHandler != null) {
            // Drops pending messages so none reach handleMainMessage once the view is gone.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        binding = null;

        EventBus.getDefault().unregister(this);
    }

    /**
     * <p>
     * 这里只做展示
     * </p>
     */
    @SuppressWarnings("NoopMethodInAbstractClass")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseBindingActivity.BaseBindingEvent event) {
    }

    @CallSuper
    public void onFragmentHide() {
        Log.w("FragmentLifeCycle", getClass().getSimpleName() + " onFragmentHide");
        showing = false;
    }

    @CallSuper
    public void onFragmentShow() {
        Log.i("FragmentLifeCycle", getClass().getSimpleName() + " onFragmentShow");
        showing = true;
    }

    @CallSuper
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Called with hidden=false after a show transaction and hidden=true after a hide
        // transaction.
        if (!hidden) {
            onFragmentShow();
        } else {
            onFragmentHide();
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();

        // The visible hint defaults to true, so a plain fragment is reported hidden on every
        // pause. A pager page whose hint is false is skipped.
        if (getUserVisibleHint() && isAlive()) {
            onFragmentHide();
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint() && isAlive()) {
            onFragmentShow();
        }
    }

    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Must be computed before super stores the new value; afterwards the old and new values
        // would always match.
        boolean needUpdateVisibleHint = isVisibleToUser != getUserVisibleHint();
        //包含super调用
        super.setUserVisibleHint(isVisibleToUser);
        // Example: hint true and resumed, called with false, so the flag is true, super stores
        // false and onFragmentHide runs. A repeat call with false gives a false flag and does
        // nothing. Before resume nothing fires here, and onResume reports the state instead.
        if (isResumed() && needUpdateVisibleHint) {
            if (getUserVisibleHint()) {
                onFragmentShow();
            } else {
                onFragmentHide();
            }
        }
    }

    /**
     * <p>
     * 静态Handler，只弱引用外部的fragment，避免内存泄露
     * </p>
     */
    @SuppressWarnings("AssignmentToMethodParameter")
    public static final class MainHandler extends Handler {

        /**
         * handleMessage looks this up on every message and drops the message when the fragment is
         * gone.
         */
        public final WeakReference<BaseBindingDialogFragment<?>> fragmentRef;

        public MainHandler(BaseBindingDialogFragment fragment, Looper looper) {
            super(looper);

            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseBindingDialogFragment<?> fragment = fragmentRef.get();
            if (fragment != null && msg != null) {
                fragment.handleMainMessage(msg);
            }
        }
    }
}
