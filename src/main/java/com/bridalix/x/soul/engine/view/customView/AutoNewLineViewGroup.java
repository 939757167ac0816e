package com.bridalix.x.soul.engine.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children left to right with a 10 px gap after each and wraps when the right edge passes r - l.
 * Children from a third row on are removed.
 */
public class AutoNewLineViewGroup extends ViewGroup {

    public AutoNewLineViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        Log.d("develop", "addView canAdd = ");
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int row = 0;// which row lay you view relative to parent 第几行
        int lengthX = 0;    // right position of child relative to parent
        int lengthY = 0;    // bottom position of child relative to parent
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            lengthX += (width + 10);
            // Every row uses the current child's height, so bottom = (row + 1) * (height + 10).
            // For example, height 40 and row 1 give a bottom of 100.
            lengthY = (row + 1) * (height + 10);
            if (lengthX > r - l) {
                lengthX = width + 10;
                row++;
                lengthY = (row + 1) * (height + 10);
                if (row >= 2) {
                    // remove from the end so the remaining indexes stay valid
                    for (int j = count - 1; j >= i; j--) {
                        removeViewAt(j);
                        Log.d("develop", "remove index = " + j);
                    }
                    break;
                }
            }
            child.layout(lengthX - width, lengthY - height, lengthX, lengthY);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = getChildAt(index);
            // A spec of 0 is UNSPECIFIED with size 0, so each child takes its own preferred size
            // whatever this group's width is.
            child.measure(0, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
