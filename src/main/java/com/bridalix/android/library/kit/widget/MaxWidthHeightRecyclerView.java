/*
 * RecyclerView whose measured size can be capped. A positive maxHeight or maxWidth replaces the
 * parent's spec for that axis with AT_MOST of the limit; zero or a negative value keeps the
 * parent's spec.
 */
package com.bridalix.android.library.kit.widget;

import androidx.recyclerview.widget.RecyclerView;

public class MaxWidthHeightRecyclerView extends RecyclerView {

    public int maxHeight;
    public int maxWidth;

    /**
     * 控制最大的宽高
     *
     * @param widthMeasureSpec  宽度
     * @param heightMeasureSpec 高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h;
        int w;
        if (maxHeight > 0) {
            // The parent's own limit is dropped on this axis. For example, maxHeight 600 under an
            // EXACTLY 400 spec lets the view measure up to 600.
            h = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            h = heightMeasureSpec;
        }

        if (maxWidth > 0) {
            w = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        } else {
            w = widthMeasureSpec;
        }
        super.onMeasure(w, h);
    }

    /**
     * 设置最大高度
     *
     * @param maxHeight maxHeight
     */
    public void setMaxRecyclerViewHeight(int maxHeight) {
        // Takes effect on the next measure pass; the setter does not request a layout.
        this.maxHeight = maxHeight;
    }

    /**
     * 设置最大宽度
     *
     * @param maxWidth maxWidth
     */
    public void setMaxRecyclerViewWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }


    protected MaxWidthHeightRecyclerView() {
        super(null);
    }
}
