/*
 * View group that places each child at the left and top offsets stored in that child's own
 * LayoutParams, sized by its measured width and height. The layout params also carry per-child
 * horizontal and vertical spacing, where -1 means unset, and a newLine flag read from XML.
 * setCustomMaxLine and setExpand store a line limit and an expanded state, then request a fresh
 * layout pass.
 */
package com.bridalix.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * @description: flowlayout流布局
 */
public class FlowLayout extends ViewGroup {
    public int maxLine;
    public boolean expanded;

    public ScreeningFlowLayoutListener screeningListener;
    public int displayNum;

    protected FlowLayout() {
        super(null);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Offsets are applied as they are, in this view's coordinates; neither the l, t, r, b
        // bounds nor the padding shift them. A child with left 10, top 20 and a measured size of
        // 50x30 is laid out at (10, 20, 60, 50).
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            int left = layoutParams.left;
            int top = layoutParams.top;
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();

            view.layout(left, top, right, bottom);
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Returning false for any other type makes the framework convert the params through
     * generateLayoutParams(ViewGroup.LayoutParams). onLayout depends on this when it casts each
     * child's params.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getSize(widthMeasureSpec);
        getPaddingRight();
        getPaddingLeft();
        MeasureSpec.getSize(heightMeasureSpec);
        getPaddingTop();
        getPaddingBottom();
        MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        throw null;
    }

    public void setCustomMaxLine(int line) {
        this.maxLine = line;
        this.requestLayout();
    }

    public void setExpand(boolean isExpand) {
        this.expanded = isExpand;
        this.requestLayout();
    }

    public int getMaxLine() {
        return 0;
    }

    public void setDisplayNum(int number) {
        this.displayNum = number;
    }

    public void setScreenFlowLayoutListener(ScreeningFlowLayoutListener listener) {
        this.screeningListener = listener;
    }

    public interface ScreeningFlowLayoutListener {

    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Position within the parent that onLayout uses for this child; none of the constructors
         * set it, so it is 0 until assigned.
         */
        public int left;
        public int top;

        public int horizontalSpacing = -1;
        public int verticalSpacing = -1;

        public boolean newLine = false;
        public boolean visible = false;

        /**
         * Reads the custom spacing and newLine attributes; the finally block recycles the
         * TypedArray even if a read throws.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.xw_flowLayout_LayoutParams);
            try {
                horizontalSpacing = a.getDimensionPixelSize(
                        R.styleable.xw_flowLayout_LayoutParams_xw_layout_horizontalSpacing, -1);
                verticalSpacing = a.getDimensionPixelSize(
                        R.styleable.xw_flowLayout_LayoutParams_xw_layout_verticalSpacing, -1);
                newLine = a.getBoolean(
                        R.styleable.xw_flowLayout_LayoutParams_xw_layout_newLine, false);
            } finally {
                a.recycle();
            }
        }

        /**
         * Copies only width and height from the source, so left and top start at 0, both spacings
         * at -1 and both flags false.
         */
        public LayoutParams(ViewGroup.LayoutParams lp) {
            super(lp);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
