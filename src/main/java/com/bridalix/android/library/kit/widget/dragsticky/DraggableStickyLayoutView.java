/*
 * The in-layout variant of the draggable layout, typed as 1. It reports its distances from its
 * layout position and its real parent. Before dispatching each touch event, it asks its ancestors
 * not to intercept.
 */
package com.bridalix.android.library.kit.widget.dragsticky;

import android.view.MotionEvent;
import android.view.ViewParent;

import com.bridalix.android.library.kit.widget.FloatWindowShowHideAnimator;

public class DraggableStickyLayoutView extends BaseDraggableStickyLayout {

    // 控件类型：控件（ViewGroup）
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getLeftDistance() {
        return getLeft();
    }

    @Override
    public int getTopDistance() {
        return getTop();
    }

    @Override
    public ViewParent getParentView() {
        return getParent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asking on every event, before dispatch, keeps a scrolling parent from taking over the
        // gesture midway through a drag.
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public static class DefaultAnimationCallback implements FloatWindowShowHideAnimator.AnimationUpdateCallback {

    }
}
