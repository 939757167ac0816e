/*
 * A ScrollView whose height is capped at three fifths of the screen height. Content shorter than
 * that keeps its own height, and taller content scrolls inside the cap.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.welrerio.im.basic.protocol.IMLogger;

public class HalfScreenScrollView extends ScrollView {
    private static final String TAG = "HalfScreenScrollView";

    public HalfScreenScrollView(Context context) {
        super(context);
    }

    public HalfScreenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfScreenScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads the default display's metrics again on every call, so the cap follows rotation and
     * size changes at the next measure pass.
     */
    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Dividing before multiplying truncates first: a 1920 px screen gives 1920 / 5 = 384,
            // times 3 = 1152 px. With AT_MOST the view may be shorter than this. The parent's own
            // height limit is replaced, not combined with the cap.
            int screenHeight = getDisplayMetrics().heightPixels;
            //获取屏幕高度
            screenHeight = screenHeight / 5 * 3;
            //设置控件高度最多为屏幕高度3/5
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // If the display lookup fails, the original height spec passes through unchanged and
            // the view measures with no cap.
            IMLogger.e(TAG, "onMeasure", e);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
