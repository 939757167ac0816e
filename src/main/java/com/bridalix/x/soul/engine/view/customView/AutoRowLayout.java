/*
 * Arranges children in one of two modes chosen by styleType. In GRID mode, onMeasure finds one
 * shared column width and writes it into fresh MarginLayoutParams on each visible child, and
 * layoutGrid then places children row by row at that width. In FLOW mode, onMeasure wraps children
 * into rows against the width spec and records each row's exclusive end index in rowEndIndexes.
 * onLayout reads those indexes to size each row, shift it by gravity and place its children. FLOW
 * layout therefore relies on a FLOW measure having run for the current children.
 */
package com.bridalix.x.soul.engine.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 *  功能概述：自动换行布局
 *
 */
public class AutoRowLayout extends ViewGroup {
    /**
     * GRID row count; when above zero it fixes both the rows laid out and the measured height,
     * otherwise rows follow from the child count.
     */
    public int rowNum;
    /**
     * Horizontal gap added between neighbouring children in both modes; rowSpace is the matching
     * vertical gap between rows.
     */
    public int columnSpace;
    public int rowSpace;

    /**
     * Only FLOW layout reads gravity: its horizontal part aligns each row and its vertical part
     * aligns the whole block of rows.
     */
    public int gravity;
    /**
     * Columns per GRID row; GRID measure throws unless this is above zero.
     */
    public int columnNum;
    /**
     * Entry k is one past the last child of row k, so row k spans from the previous entry up to
     * entry k.
     */
    public List<Integer> rowEndIndexes = new ArrayList<>();
    public int styleType = GRID;//default

    public static final int GRID = 0;
    public static final int FLOW = 1;

    public AutoRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Top-start gravity leaves FLOW rows at the left and top padding.
        gravity = Gravity.TOP | Gravity.START;
        initLayout();
    }

    public void initLayout() {

    }

    /**
     * Accepting only MarginLayoutParams keeps the casts in measure and layout valid; other params
     * are converted through generateLayoutParams(LayoutParams).
     */
    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p != null && p instanceof MarginLayoutParams;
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
        if (styleType == GRID){
            layoutGrid();
        }else if (styleType == FLOW){
            if (getChildCount() == 0) {
                return;
            }

            final int width = r - l;
            final int paddingRight = getPaddingRight();

            int childLeft = getPaddingLeft();
            int rightMax = width - paddingRight;

            int lastPos = getPaddingTop();
            int rowsTotalHeight = 0;

            // The first pass measures each row's width and height. A second pass places the
            // children, because gravity needs the full row width before any child can be
            // positioned.
            int rowCnt = rowEndIndexes.size();
            int[] rowStartXs = new int[rowCnt];
            int[] rowHeights = new int[rowCnt];

            for (int row = 0; row < rowCnt; row++) {
                int firstIndex;
                if (row > 0) {
                    firstIndex = rowEndIndexes.get(row - 1);
                } else {
                    firstIndex = 0;
                }

                int lastIndex = rowEndIndexes.get(row);
                int rowHeight = 0;
                int rowWidth = 0;
                for (int i = firstIndex; i < lastIndex; i++) {
                    View view = getChildAt(i);
                    if (view.getVisibility() != GONE) {
                        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                        int measuredWidth = view.getMeasuredWidth();
                        int measuredHeight = view.getMeasuredHeight();
                        int height = measuredHeight + lp.topMargin + lp.bottomMargin;
                        int width1 = measuredWidth + lp.leftMargin + lp.rightMargin;
                        rowWidth += width1;
                        // The gap is skipped after the row's last index, so rowWidth counts
                        // columnSpace between children but not after the final one.
                        if (i != lastIndex - 1) {
                            rowWidth += columnSpace;
                        }

                        rowHeight = Math.max(rowHeight, height);
                    }

                }
                rowsTotalHeight += rowHeight;
                rowHeights[row] = rowHeight;

                ///////////// layout by gravity

                // 还剩下多少空间
                int leftOver = rightMax - childLeft - rowWidth;
                // 靠右或者居中需要挪动x坐标
                int gravityLeft = getPaddingLeft();
                // The specific gravity axis of the layout.
                int gravityAxis = gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
                // getAbsoluteGravity with layout direction 0 resolves START and END left-to-right.
                // Example: width 300, paddings 10, row width 200 give leftOver 80, so a centered
                // row starts at x 50 and a right-aligned one at 90; other gravities keep the left
                // padding.
                switch (Gravity.getAbsoluteGravity(gravityAxis, 0) & Gravity.HORIZONTAL_GRAVITY_MASK) {
                    case Gravity.CENTER_HORIZONTAL:
                        // 居中
                        gravityLeft = getPaddingLeft() + leftOver / 2;
                        break;
                    case Gravity.RIGHT:
                        // 靠右
                        gravityLeft = getPaddingLeft() + leftOver;
                        break;
                }
                rowStartXs[row] = gravityLeft;
            }
            // The specific gravity of the axis of the layout.
            int gravityAxis = gravity & Gravity.VERTICAL_GRAVITY_MASK;

            // Vertical gravity moves only the first row's top; TOP keeps paddingTop. Example:
            // height 400, no padding, rows 60 and 40 tall: the centered start is (400 - 100) / 2 =
            // 150.
            switch (gravityAxis) {
                case Gravity.CENTER_VERTICAL:
                    lastPos = getPaddingTop() + (b - t - rowsTotalHeight) / 2;
                    break;
                case Gravity.BOTTOM:
                    lastPos = b - t - getPaddingBottom() - rowsTotalHeight;
                    break;
            }
            for (int row = 0; row < rowCnt; row++) {
                int firstIndex;
                if (row > 0) {
                    firstIndex = rowEndIndexes.get(row - 1);
                } else {
                    firstIndex = 0;
                }

                int lastIndex = rowEndIndexes.get(row);

                int left = rowStartXs[row];

                for (int i = firstIndex; i < lastIndex; i++) {
                    View view = getChildAt(i);
                    if (view.getVisibility() != GONE) {
                        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                        int childLeft2 = left + lp.leftMargin;
                        int childTop2 = lastPos + lp.topMargin;
                        int childRight2 = childLeft2 + view.getMeasuredWidth();
                        int childBottom2 = lastPos + lp.topMargin + view.getMeasuredHeight();

                        view.layout(childLeft2, childTop2, childRight2, childBottom2);
                        // The cursor moves past the child's width, both margins and columnSpace.
                        int hSpan = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + columnSpace;
                        left += hSpan;
                    }
                }
                // The next row starts below this row's tallest child plus rowSpace.
                lastPos += rowHeights[row] + rowSpace;
            }
        }
    }

    /**
     * Places GRID children row-major: child k lands in row k / columnNum, column k % columnNum.
     * The row count is the ceiling of count / columnNum, so 7 children in 3 columns give 2 + 1 = 3
     * rows. When rowNum is set, children past rowNum * columnNum are not laid out. A GONE child
     * still takes its index in a row but adds no width or height.
     */
    public final void layoutGrid() {
        final int count = getChildCount();
        if (count == 0) {
            return;
        }
        int rowNumber = count / columnNum + (count % columnNum == 0 ? 0 : 1);
        if (this.rowNum > 0) {
            rowNumber = this.rowNum;
        }
        int lastPosY = 0;
        int childMaxHeight = 0;
        int row = 0;
        for (; row < rowNumber; row++) {
            //initialize for each row
            int x = getPaddingLeft();
            int y;
            if (row > 0) {
                // childMaxHeight holds the tallest child of the previous row, so each row starts
                // below it plus rowSpace.
                y = lastPosY + childMaxHeight + rowSpace;
            } else {
                y = this.getPaddingTop();
            }
            lastPosY = y;
            childMaxHeight = 0;
            for (int j = 0; j < columnNum; j++) {
                // Stops at the last child when the final row is partial or rowNum asks for more
                // rows than there are children.
                if (row * columnNum + j >= count) {
                    break;
                }
                View view = this.getChildAt(row * columnNum + j);
                if (view.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = view.getLayoutParams();
                // Uses lp.width and the measured height. onMeasure has set lp.width
                // to the shared column width.
                view.layout(x + ((MarginLayoutParams) lp).leftMargin, y + ((MarginLayoutParams) lp).topMargin, x + lp.width + ((MarginLayoutParams) lp).leftMargin, y + view.getMeasuredHeight() + ((MarginLayoutParams) lp).topMargin);
                x = x + lp.width + ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin + columnSpace;
                int totalHeightForThisView = ((MarginLayoutParams) lp).topMargin + view.getMeasuredHeight() + ((MarginLayoutParams) lp).bottomMargin;
                childMaxHeight = Math.max(childMaxHeight, totalHeightForThisView);
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (styleType == GRID){
            int rowCount = 0;
            int columnCount = 0;
            int mWidth = 0;
            int maxChildWidth = 0;
            int childState = 0;

            final int paddingLeft = getPaddingLeft();
            final int paddingRight = getPaddingRight();
            final int paddingTop = getPaddingTop();
            final int paddingBottom = getPaddingBottom();
            final int horizontalPaddings = paddingLeft + paddingRight;
            final int verticalPaddings = paddingTop + paddingBottom;
            int count = getChildCount();
            if (count == 0) {
                setMeasuredDimension(0, 0);
                return;
            }
            /*get the max width of the children*/
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view.getVisibility() == GONE) {
                    continue;
                }
                // Each visible child is measured against the parent spec with no space used, so
                // maxChildWidth becomes the widest child including margins.
                measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                childState = combineMeasuredStates(childState, view.getMeasuredState());
                int childWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                maxChildWidth = Math.max(maxChildWidth, childWidth);
            }
            /*calculate the width from the column num*/
            if (this.columnNum > 0) {
                columnCount = this.columnNum;
                // Example: widest child 100, 3 columns, columnSpace 10, paddings 20 give 300 + 20
                // + 20 = 340.
                mWidth = maxChildWidth * columnCount + (columnCount - 1) * columnSpace + horizontalPaddings;
            } else {
                throw new RuntimeException("autoRowLayout must set a column num");
            }

            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            /*calculate the height of the rows*/
            rowCount = getChildAt(0).getMeasuredHeight() * this.rowNum + (this.rowNum - 1) * rowSpace + verticalPaddings;
            if (this.rowNum <= 0) {

                // Without rowNum, full rows are counted and a partial row adds one more row and
                // gap. Example: 7 children, 3 columns, height 50, rowSpace 8, no padding: 2 rows
                // give 108 and the leftover child adds 58, for 166. GONE children are included in
                // the count.
                int mRowNum = count / columnCount;
                rowCount = getChildAt(0).getMeasuredHeight() * mRowNum + (mRowNum - 1) * rowSpace + verticalPaddings;
                if (count % columnCount > 0) {
                    rowCount += getChildAt(0).getMeasuredHeight() + rowSpace;
                }
            }
            // Splits the spec width evenly. Example: 340 wide, paddings 20, 3 columns, gap 10 give
            // (340 - 20 - 20) / 3 = 100; outside EXACTLY mode the column is capped at the widest
            // child.
            int columnsWidth = (parentWidth - horizontalPaddings - (columnCount - 1) * columnSpace) / columnCount;
            if (MeasureSpec.EXACTLY != widthMode) {
                columnsWidth = Math.min(maxChildWidth, columnsWidth);
            }
            //let all columns have the same width and keep each child's height
            for (int index = 0; index < count; index++) {
                View child = getChildAt(index);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams mLayoutParams = child.getLayoutParams();
                // The new params hold only the column width and the old height, so earlier margins
                // are not carried into later passes.
                MarginLayoutParams lp = new MarginLayoutParams(columnsWidth, mLayoutParams.height);
                child.setLayoutParams(lp);
            }
            rowCount = Math.max(rowCount, getSuggestedMinimumHeight());
            setMeasuredDimension(resolveSizeAndState(mWidth, widthMeasureSpec, 0), resolveSizeAndState(rowCount, heightMeasureSpec, 0));
        }else if (styleType == FLOW){
            int childState = 0;

            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            int horizontalPaddings = paddingLeft + paddingRight;
            int verticalPaddings = paddingTop + paddingBottom;

            int this_maxWidth = MeasureSpec.getSize(widthMeasureSpec);

            int count = getChildCount();
            if (count == 0) {
                setMeasuredDimension(0, 0);
                return;
            }

            int childCount = getChildCount();
            // Both paddings are counted from the start, so the widths compared and the sizes
            // reported already include them.
            int childLeft = horizontalPaddings;
            int childTop = verticalPaddings;
            int curLineMaxHeight = 0;
            int maxRowWidth = 0;


            rowEndIndexes.clear();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        heightMeasureSpec, 0);

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // A child that would pass the spec width starts a new row, and its index is
                // recorded as the end of the previous row. Example: spec 200, paddings 20, three
                // children 60 wide, gap 10: the cursor goes to 90, then 160, then 220 > 200 wraps
                // at index 2, giving [2, 3]. If the first visible child is already too wide, index
                // 0 is recorded and the first row is empty.
                if (childLeft + child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin > this_maxWidth) {

                    maxRowWidth = Math.max(maxRowWidth, childLeft);
                    childTop += curLineMaxHeight + rowSpace;

                    childLeft = horizontalPaddings + child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + columnSpace;

                    curLineMaxHeight = child.getMeasuredHeight() + lp.topMargin
                            + lp.bottomMargin;

                    rowEndIndexes.add(i);
                } else {
                    childLeft += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + columnSpace;

                    curLineMaxHeight = Math.max(curLineMaxHeight, child.getMeasuredHeight() + lp.topMargin
                            + lp.bottomMargin);

                    childState = combineMeasuredStates(childState,
                            child.getMeasuredState());
                }
            }
            // Closes the last row, so after a FLOW measure with children the list is never empty.
            rowEndIndexes.add(childCount);

            // The width is where the widest row ends, including its trailing columnSpace.
            int mWidth = Math.max(maxRowWidth, childLeft);

            int mHeight = childTop + curLineMaxHeight;


            int rowCount = Math.max(mHeight, getSuggestedMinimumHeight());

            setMeasuredDimension(
                    resolveSizeAndState(mWidth, widthMeasureSpec
                            , childState),
                    resolveSizeAndState(rowCount, heightMeasureSpec, 0));
        }
    }

    /**
     * The setters only store values and request no new layout, so a change shows on the next
     * measure and layout pass.
     */
    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public void setColumnSpace(int columnSpace) {
        this.columnSpace = columnSpace;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setRowSpace(int rowSpace) {
        this.rowSpace = rowSpace;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
