/*
 * A RelativeLayout that reports each size change to at most one listener, after the superclass has
 * handled the change, so the listener can react to new dimensions such as those caused by a
 * keyboard opening.
 */
package com.welrerio.im.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 布局尺寸发生变化时通知监听者。
 */

public class ResizeLayout extends RelativeLayout{

    private OnResizeListener mListener;
    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context) {
        super(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(mListener != null){
            mListener.OnResize(w, h, oldw, oldh);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnResizeListener(OnResizeListener l){
        mListener = l;
    }

    public interface OnResizeListener{
        void OnResize(int w, int h, int oldw, int oldh);
    }
}
