/*
 * Lays visible children left to right in at most two rows, with no gaps between children or
 * between rows. onMeasure and onLayout each walk the children and count rows. When a child would
 * open a third row, both set canAddView to false, and onLayout stops placing children at that
 * point. Once the flag is false, addView(View) drops new children, and nothing in this class sets
 * the flag back to true.
 */
package com.bridalix.x.soul.engine.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bridalix.x.soul.engine.view.util.LogUtil;

public class HorizontalWrapLineLayout extends ViewGroup {
    /**
     * Shared by measure, layout and addView; it starts true and turns false only when a pass finds
     * a third row.
     */
    public boolean canAddView = true;

    public HorizontalWrapLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public final void initLayout() {

    }

    @Override
    public void addView(View child) {
        LogUtil.Companion.logDebug(getContext(), "addView ");
        // Only this single-argument overload checks the flag; the other addView overloads are
        // inherited from ViewGroup unchanged.
        if (!canAddView) {
            LogUtil.Companion.logDebug(getContext(), new StringBuilder("can not call addView because canAddView = ").append(canAddView).toString());
            return;
        }
        super.addView(child);
    }


    /**
     * Requiring MarginLayoutParams keeps the casts in onLayout and onMeasure valid; other params
     * are converted by generateLayoutParams(LayoutParams).
     */
    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int x = getPaddingLeft(); // x position marker for the next child to be laid out.
        int y = getPaddingTop(); // y position marker for the next child to be laid out.

        final int this_maxWidth = r - l - getPaddingRight();
        int curLineMaxHeight = 0;
        int rowNum = 0;

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            // The >= test also wraps a child that would end exactly on the edge. Example: content
            // width 300, no padding, children 120 wide: the third child gives 240 + 120 = 360 and
            // opens row 1 at x 0. A child needing a third row stops the loop, so it and every
            // later child get no new position.
            if (x + width + lp.leftMargin + lp.rightMargin >= this_maxWidth) {//need to move a row, so we already add 1 row
                rowNum += 1;
                if (rowNum >= 2) {
                    canAddView = false;
                    break;
                } else {
                    x = getPaddingLeft();
                    // The new row sits directly under the previous row's tallest child, with no
                    // spacing.
                    y += curLineMaxHeight + 0;
                    curLineMaxHeight = height + lp.topMargin + lp.bottomMargin;
                }
            } else {
                curLineMaxHeight = Math.max(curLineMaxHeight, height + lp.topMargin + lp.bottomMargin);
            }
            int childLeft = x + lp.leftMargin;
            int childTop = y + lp.topMargin;
            int childRight = childLeft + view.getMeasuredWidth();
            int childBottom = childTop + view.getMeasuredHeight();

            view.layout(childLeft, childTop, childRight, childBottom);

            x += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + 0;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int horizontalPaddings = paddingLeft + paddingRight;
        int verticalPaddings = paddingTop + paddingBottom;

        int count = getChildCount();
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (count == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        int childLeft = horizontalPaddings;
        int childTop = verticalPaddings;
        int rowNum = 0;
        int lineMaxHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            childLeft += childWidth + 0;


            // Unlike onLayout, the width is added before the test and the test is strictly
            // greater, so a child that ends exactly at the spec width stays on its row.
            if (childLeft > parentWidth) {
                rowNum += 1;

                // On a third row the cursor and line height are left unchanged, so later children
                // add no more height.
                if (rowNum >= 2) {
                    canAddView = false;
                } else {
                    childTop += lineMaxHeight + 0;
                    // The new row restarts from both paddings plus this child's width.
                    childLeft = getPaddingLeft() + getPaddingRight() + childWidth;
                    lineMaxHeight = childHeight;
                }

            } else {
                lineMaxHeight = Math.max(lineMaxHeight, childHeight);
            }
        }
        // Adds the final row's tallest height so that the final row counts toward the total height.
        if (childLeft > 0) {
            childTop = childTop + lineMaxHeight + 0;
        }

        // Outside EXACTLY mode the height is the accumulated childTop; e.g. vertical paddings 5
        // and 5 with rows 40 and 30 tall give 10 + 40 + 30 = 80.
        if (heightMode != MeasureSpec.EXACTLY)
            setMeasuredDimension(widthMeasureSpec, childTop);
        else
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

}
