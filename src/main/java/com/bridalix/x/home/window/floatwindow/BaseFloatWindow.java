/*
 * Base for draggable overlay windows that sit in the system WindowManager rather than in an
 * activity's view tree. The constructor inflates the subclass layout into this view, binds it,
 * builds overlay LayoutParams and sets a click listener; subclasses add the view to the window
 * manager themselves. moveTo, the base layout's positioning hook, writes the target plus offset
 * into the shared layoutParams, applies it and records it in updatedPosition. The show/hide
 * animator callbacks also write layoutParams.x and reapply it.
 */
package com.bridalix.x.home.window.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.window.action.FloatWindowClickListener;

import com.bridalix.android.library.kit.widget.FloatWindowShowHideAnimator;
import com.bridalix.android.library.kit.widget.dragsticky.BaseDraggableStickyLayout;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.x.home.window.callback.LiveFloatWindowCallback;
import com.bridalix.x.live.ui.MXLiveVideoView;

public abstract class BaseFloatWindow<Binding extends ViewDataBinding>
        extends BaseDraggableStickyLayout {

    /**
     * Taken from the application context, so the overlay is not tied to any activity's window.
     */
    public final WindowManager windowManager;

    public Binding binding;

    /**
     * Shadows the view's own layout params: getLayoutParams returns this object, and moveTo, the
     * animator and subclasses all change and reapply it. It is null until the constructor
     * finishes.
     */
    public WindowManager.LayoutParams layoutParams;
    /** 是否吸附 */
    public boolean autoAdsorb = true;
    /**
     * Added to every moveTo target; for example, offset (10, -20) turns moveTo(100, 200) into a
     * window at (110, 180).
     */
    public final Point offset = new Point();
    /**
     * Last position pushed to the window manager; stays (0, 0) until a move happens.
     */
    public final Point updatedPosition = new Point();
    /** Where the window is placed, and where it was last placed. */
    public final Point position = new Point();
    public final Point lastPosition = new Point();

    public LiveFloatWindowCallback clickCallback;

    /**
     * getLayoutId is called here, before subclass fields are initialized, so implementations must
     * return a constant and not read instance state.
     */
    public BaseFloatWindow(Context context) {
        super(context, null , 0);
        windowManager = (WindowManager) MXApp.getApp().getSystemService(Context.WINDOW_SERVICE);

        // These callbacks run later, once layoutParams is set. A start with code 1 restores full
        // opacity and touch; an end with code 2 dims the window to half opacity and blocks touch.
        new FloatWindowShowHideAnimator(new FloatWindowShowHideAnimator.AnimationUpdateCallback() {
            @Override public void onAnimationStart(int i) {
                if (i == 1) {
                    setAlpha(1.0F);
                    setTouchEnable(true);
                }
            }

            @Override public void onAnimationUpdate(int left) {
                // updateViewLayout throws when the view is not currently added to the window
                // manager, so failures during animation are only logged.
                try {
                    getLayoutParams().x = left;
                    getWindowManager().updateViewLayout(BaseFloatWindow.this,
                        getLayoutParams());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onAnimationEnd(int i) {
                if (i == 2) {
                    setTouchEnable(false);
                    setAlpha(0.5F);
                }
            }
        });

        // Inflated with this as parent but not attached, so the layout root's params are resolved
        // against this view before addView.
        View view = LayoutInflater.from(MXApp.getApp()).inflate(getLayoutId(), this, false);
        addView(view);
        binding = DataBindingUtil.bind(view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Apps cannot use TYPE_PHONE from Android 8.0 on and need TYPE_APPLICATION_OVERLAY
        // instead.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Top-left gravity makes x and y absolute offsets from the screen's top-left corner, which
        // moveTo and the distance getters assume.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Keys and touches outside the window still reach the app beneath because the window is
        // not focusable and not touch modal. The no-limits flag lets it move partly off screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        this.layoutParams = layoutParams;

        setOnClickListener(new FloatWindowClickListener(this));
    }

    @Override public boolean isAutoAdsorb() {
        return autoAdsorb;
    }

    @Override public WindowManager.LayoutParams getLayoutParams(){
        return layoutParams;
    }

    /**
     * Does nothing while layoutParams is null; otherwise updates the window and mirrors the
     * applied position.
     */
    @Override public void moveTo(int x, int y) {
        if (layoutParams != null) {
            layoutParams.x = x + offset.x;
            layoutParams.y = y + offset.y;
            windowManager.updateViewLayout(this, layoutParams);
            updatedPosition.x = layoutParams.x;
            updatedPosition.y = layoutParams.y;
        }
    }

    /**
     * Returns no view parent, because the window is hosted directly by the window manager.
     */
    @Override public ViewParent getParentView() {
        return null;
    }

    /**
     * Reports 0 when no params exist yet; getTopDistance does the same.
     */
    @Override public int getLeftDistance() {
        return (layoutParams == null) ? 0 : layoutParams.x;
    }

    @Override public int getTopDistance() {
        return (layoutParams == null) ? 0 : layoutParams.y;
    }

    @Override public void setAutoAdsorb(boolean auto) {
        this.autoAdsorb = auto;
    }

    public void setClickCallback(LiveFloatWindowCallback callback){
        this.clickCallback = callback;
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * 当前变化位置
     * @return point
     */
    public Point getUpdatedPosition() {
        // (0, 0) is read as never moved and is refilled from layoutParams. For example, a window
        // placed at (50, 300) but never dragged returns (50, 300).
        if ((updatedPosition.x == 0) && (updatedPosition.y == 0)) {
            if (layoutParams != null) {
                updatedPosition.x = layoutParams.x;
                updatedPosition.y = layoutParams.y;
            }
        }
        return updatedPosition;
    }

    /**
     * Empty marker annotation used only to tag getBizType results.
     */
    public @interface BizType {
    }

    @BizType
    public abstract int getBizType();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract boolean isWindowShowing();
    public abstract void startUpdates();

    public abstract void bindVideoView(MXLiveVideoView videoView, String livePath);
    public abstract void setWindowVisible(boolean isShow);

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getLiveNo(){
        return null;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public abstract void onWindowClick();
}
