/*
 * ConstraintLayout with four corner radius fields, each set through a setter. onLayout reads the
 * measured width and height after the superclass lays out the children. draw clips the canvas
 * before drawing and adds a draw filter for anti-aliasing and bitmap filtering.
 */
package com.bridalix.android.library.kit.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 圆角布局
 */
@Deprecated
public class RoundCornerLayout extends ConstraintLayout {

    /**
     * True once a draw filter has been set. Nothing here resets it, so after that draw sets the
     * filter only on a canvas that has none.
     */
    public boolean filterApplied;
    public float leftBottomRadius;
    public float rightBottomRadius;
    public float leftTopRadius;
    public float rightTopRadius;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float maxWidth = getMeasuredWidth();
        float maxHeight = getMeasuredHeight();
        throw null;
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.clipPath(null);
        // Set on the first canvas and on any later canvas without a draw filter, enabling
        // anti-aliasing and bitmap filtering.
        if (!filterApplied || canvas.getDrawFilter() == null) {
            // Clears no paint flags (0) and adds ANTI_ALIAS and FILTER_BITMAP to everything drawn
            // through this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            filterApplied = true;
        }
        super.draw(canvas);
    }

    /**
     * The radius setters only store the value; they request neither layout nor redraw.
     */
    public void setLeftBottomRadius(float leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
    }

    public void setRightBottomRadius(float rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
    }

    public void setLeftTopRadius(float leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
    }

    public void setRightTopRadius(float rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
    }

    protected RoundCornerLayout() {
        super(null);
    }
}
