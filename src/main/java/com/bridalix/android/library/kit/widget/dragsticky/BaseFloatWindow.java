/*
 * An abstract floating-window variant of the draggable layout, typed as 2. It reports no parent
 * view and zero distances. It keeps its own autoAdsorbWindow flag in place of the inherited one.
 * Window layout params, the window manager and the update position come from subclasses, along
 * with visibility and a layout resource id.
 */
package com.bridalix.android.library.kit.widget.dragsticky;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFloatWindow<Binding extends ViewDataBinding, T> extends BaseDraggableStickyLayout {

    public boolean autoAdsorbWindow;

    protected BaseFloatWindow(Context context) {
        // Passes null attributes and style 0, so no XML attributes are applied.
        super(context, null, 0);
    }

    // 控件类型：悬浮窗
    @Override
    public int getType() {
        // 2 marks a floating window; DraggableStickyLayoutView returns 1.
        return 2;
    }

    @Override
    public ViewParent getParentView() {
        return null;
    }

    // 设置窗口是否可见
    public abstract void setWindowVisible(boolean visible);

    // 设置窗口自动吸附屏幕边缘
    @Override
    public void setAutoAdsorb(boolean autoAdsorb) {
        // Sets autoAdsorbWindow, which isAutoAdsorb reads; the inherited autoAdsorb field stays
        // unchanged.
        this.autoAdsorbWindow = autoAdsorb;
    }

    @Override
    public boolean isAutoAdsorb() {
        // Reads autoAdsorbWindow, so the inherited autoAdsorb field never affects this result.
        return autoAdsorbWindow;
    }

    @Override
    public int getLeftDistance() {
        return 0;
    }

    @Override
    public int getTopDistance() {
        return 0;
    }

    // 窗口视图更新后的坐标
    public Point getUpdatedPosition() {
        throw null;
    }

    // 窗口布局参数
    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        // Narrows the return type to WindowManager.LayoutParams; this base returns null until a
        // subclass supplies real window params.
        return null;
    }

    // 窗口管理器
    public WindowManager getWindowManager() {
        return null;
    }

    // 布局ID
    @LayoutRes
    public abstract int getLayoutId();

}
