/*
 * A ConstraintLayout base for views that can be dragged and stuck to a side. It keeps flags for
 * touch and automatic side snapping, the current snap side, and a stored click listener.
 * Subclasses supply the view type, their distances from the parent and the parent itself. Touch
 * handling is meant to come from getTouchListener rather than setOnTouchListener, and moveTo
 * positions the view.
 */
package com.bridalix.android.library.kit.widget.dragsticky;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseDraggableStickyLayout extends ConstraintLayout implements IDragStickyView {

    // 是否可触摸
    public boolean touchEnable;

    // 是否将窗口自动吸附到屏幕左右两侧
    public boolean autoAdsorb;

    // 控件水平/垂直方向与父布局的间隔距离
    public int getMarginVertical() {
        // Both margins are fixed at 0 here; a subclass has to override these getters to report
        // anything else.
        return 0;
    }

    public int getMarginHorizontal() {
        return 0;
    }

    public void setMarginVertical(int margin) {
        throw null;
    }

    public void setMarginHorizontal(int margin) {
        throw null;
    }

    // 获取控件类型：悬浮窗、控件（ViewGroup）
    public abstract int getType();

    // 获取控件与父布局的左侧距离，该方法对悬浮窗无效
    public abstract int getLeftDistance();

    // 获取控件与父布局的顶部距离，该方法对悬浮窗无效
    public abstract int getTopDistance();

    // 获取控件的父布局，该方法对悬浮窗无效
    public abstract ViewParent getParentView();

    // 获取触摸监听器，此方法允许重写，以自定义OnTouchListener。
    public DraggableStickyTouchListener getTouchListener() {
        // The base returns null, so a subclass that wants drag behaviour must override this.
        return null;
    }

    // 获取控件吸附边
    public int getAdsorbSide() {
        return adsorbSide;
    }

    // 吸附侧
    public int adsorbSide;

    // 注册窗口触摸监听器，调用该方法无效，可通过重写getTouchListener方法自定义。
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        // The argument is discarded and null is passed up, so this call also clears any listener
        // set on the View before.
        super.setOnTouchListener(null);
    }

    // 设置是否可触摸
    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public OnClickListener clickListener;

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is only stored and not handed to View.setOnClickListener, so the view does
        // not become clickable through this call. Code that reads clickListener has to invoke it.
        clickListener = l;
    }

    public void setAutoAdsorb(boolean autoAdsorb) {
        this.autoAdsorb = autoAdsorb;
    }

    public boolean isAutoAdsorb() {
        return autoAdsorb;
    }

    // 移动控件到 (x, y)；悬浮窗改写为更新窗口位置
    public void moveTo(int x, int y) {
        // setX and setY work through translation, so getLeft and getTop stay put. Example: with
        // left 100, moveTo(150, y) gives translationX 50.
        setX(x);
        setY(y);
    }

    protected BaseDraggableStickyLayout() {
        super(null);
    }

    public BaseDraggableStickyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
