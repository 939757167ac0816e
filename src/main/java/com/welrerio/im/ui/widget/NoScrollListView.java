/*
 * A ListView that measures itself at the full height of all its rows. Placed inside a ScrollView,
 * it lets the outer view do all the scrolling.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 *
 * 使用方法，将NoScrollListView 放置到 ScrollView 内使用
 */

public class NoScrollListView extends ListView{

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's size bits. With
        // AT_MOST, ListView measures every row and reports their total height instead of limiting
        // itself to the parent's space.
        int exmodeheightmeasurespec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec,exmodeheightmeasurespec);
    }
}
