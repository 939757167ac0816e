/*
 * Item decoration that reads the list orientation from its layout manager and, per child, works
 * out where a separator between adjacent items would sit. getItemOffsets zeroes each item's
 * trailing offset: bottom for vertical lists, right for horizontal ones. onDrawOver computes the
 * span inside the list padding and the edge position after each child's margin, skipping the last
 * adapter item.
 */
package com.bridalix.x.nortetra.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView 分隔线装饰器
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Returns NO_POSITION (-1) for views with no current adapter position, and the range check
        // below filters those out.
        int position = parent.getChildAdapterPosition(view);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Stays HORIZONTAL when the layout manager is null or of another type, since instanceof is
        // false for both.
        int orienation = RecyclerView.HORIZONTAL;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            orienation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof GridLayoutManager) {
            orienation = ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            orienation = ((LinearLayoutManager) layoutManager).getOrientation();
        }

        // Only positions the adapter currently holds are changed; any other view keeps the outRect
        // values it already had.
        if (position >= 0 && position < parent.getAdapter().getItemCount()) {
            if (orienation == RecyclerView.VERTICAL) {
                outRect.bottom = 0;
            } else {
                outRect.right = 0;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Returns early when there is no adapter, because itemCount below is read from it.
        if (parent.getAdapter() == null) {
            return;
        }

        int itemCount = parent.getAdapter().getItemCount();

        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int orienation = RecyclerView.HORIZONTAL;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            orienation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof GridLayoutManager) {
            orienation = ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            orienation = ((LinearLayoutManager) layoutManager).getOrientation();
        }

        //被分隔的范围
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;

        // In a vertical list the span runs across the width inside the padding. Width 1080 with 16
        // padding on each side gives left 16 and right 1064. Horizontal lists span the height the
        // same way.
        if (orienation == RecyclerView.VERTICAL) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(child);

            // itemCount - 1 leaves out the last adapter item, so with 5 items only positions 0 to
            // 3 qualify.
            if (position >= 0 && position < itemCount - 1) {
                if (orienation == RecyclerView.VERTICAL) {
                    // The edge sits just past the child's bottom margin, and top equals bottom, so
                    // the span has zero height at that y.
                    top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                    bottom = top;
                } else {
                    // In horizontal lists the edge sits past the right margin, and left equals
                    // right, so the span has zero width.
                    left = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;
                    right = left;
                }

            }
        }
    }
}
