/*
 * ViewGroup that places each child at a position held in its own LayoutParams. onLayout lays every
 * child at (lp.x, lp.y) with its measured size, so measuring must fill in those coordinates before
 * layout runs. The LayoutParams also carry spacing and newLine values read from the
 * KitFlowLayout_LayoutParams attributes, plus a chosen flag. checkLayoutParams accepts only this
 * class's LayoutParams, so other kinds are converted through generateLayoutParams.
 */
package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.component.kit.R;

import java.util.ArrayList;

public class FlowLayout extends ViewGroup {

    public OnChildClickListener childClickListener;

    /**
     * Replaces the child's click listener after adding it; only this one-argument overload does
     * so. setOnClickListener also marks the child clickable.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        if (child != null) {
            child.setOnClickListener(null);
        }
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content in both directions, spacing of -1 and
        // newLine false.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Params inflated from XML read this layout's own child attributes.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Returning false for other types makes ViewGroup convert them with
     * generateLayoutParams(ViewGroup.LayoutParams).
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public void setChooseMode(@ChooseMode int mode) {
    }

    public ArrayList<Integer> getChosenIndex() {
        new ArrayList<Integer>();
        throw null;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The l, t, r and b bounds are not used; lp.x and lp.y are taken as coordinates within
        // this view.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // For example, lp.x 24, lp.y 60 and a measured size of 100 x 40 give bounds (24, 60,
            // 124, 100).
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams lp) {
        // Copies only the width and height; spacing, newLine and chosen reset to their defaults.
        return new LayoutParams(lp);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content size is the spec size minus padding on each axis; the modes read below tell
        // whether that size is a limit.
        final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        throw null;
    }

    /**
     * x and y are the child's top-left corner used by onLayout. Both spacing values stay -1 when
     * not set, and chosen starts false in every constructor.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int horizontalSpacing;
        public int verticalSpacing;

        public int x;
        public int y;
        public boolean newLine;
        public boolean chosen;

        public LayoutParams(final Context c, final AttributeSet attrs) {
            super(c, attrs);
            this.horizontalSpacing = -1;
            this.verticalSpacing = -1;
            this.newLine = false;
            this.chosen = false;
            // The TypedArray is recycled in finally so it is released even if a read throws.
            // Missing spacing attributes stay -1, and a missing newLine stays false.
            final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.KitFlowLayout_LayoutParams);
            try {
                this.horizontalSpacing = a.getDimensionPixelSize(R.styleable.KitFlowLayout_LayoutParams_kit_layout_horizontalSpacing, -1);
                this.verticalSpacing = a.getDimensionPixelSize(R.styleable.KitFlowLayout_LayoutParams_kit_layout_verticalSpacing, -1);
                this.newLine = a.getBoolean(R.styleable.KitFlowLayout_LayoutParams_kit_layout_newLine, false);
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(final int width, final int height) {
            super(width, height);
            this.horizontalSpacing = -1;
            this.verticalSpacing = -1;
            this.newLine = false;
            this.chosen = false;
        }

        public LayoutParams(final ViewGroup.LayoutParams source) {
            super(source);
            this.horizontalSpacing = -1;
            this.verticalSpacing = -1;
            this.newLine = false;
            this.chosen = false;
        }
    }

    public interface OnChildClickListener {
    }

    public @interface ChooseMode {
    }

    protected FlowLayout() {
        super(null);
    }
}
