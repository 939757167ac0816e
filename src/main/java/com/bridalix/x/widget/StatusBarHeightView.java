/*
 * Placeholder view whose measured width follows the usual default rules and whose measured height
 * is always 0, whatever the height spec.
 */
package com.bridalix.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 自定义view，方便设置沉浸式状态栏高度的占位View
 */
public class StatusBarHeightView extends LinearLayout {

    protected StatusBarHeightView() {
        super(null);
    }

    public StatusBarHeightView(Context context) {
        super(context);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpaceSize = 0;

        // super.onMeasure is not called, so children are never measured.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), heightSpaceSize);
    }
}
