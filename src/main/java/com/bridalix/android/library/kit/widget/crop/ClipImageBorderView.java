/*
 * A plain View that holds two public border values. They are filled in whenever its size changes:
 * a fixed width of 2, and a top offset set halfway down the height that remains after the status
 * bar.
 */
package com.bridalix.android.library.kit.widget.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.bridalix.android.library.kit.util.ScreenUtil;

public class ClipImageBorderView extends View {

    /**
     * 围帐的宽局
     */
    public int borderWidth;
    /**
     * 边框顶部偏移
     */
    public int borderTop;

    public ClipImageBorderView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //阴影部分
        Color.parseColor("#aa000000");
        throw null;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        borderWidth = 2;
        // Example: a height of 1000 with a 40 px status bar gives (1000 - 40) / 2 = 480. Integer
        // division drops any odd half pixel.
        borderTop = (getHeight() - statusBarHeight) / 2;

    }
}
