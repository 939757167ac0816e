/*
 * View measured at screen width with a height taken from the platform status_bar_height dimension
 * on Lollipop and later, and 0 before that. The parent's measure specs are ignored.
 */
package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.bridalix.android.library.kit.util.ScreenUtil;

public class StatusBarFillView extends View {

    public int statusBarHeight;

    public int getStatusBarHeight() {
        // 0 also means the value has not been looked up yet, so a missing resource repeats the
        // lookup on every call.
        if (statusBarHeight == 0) {
            Context context = getContext();
            int resource = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 for a missing resource, and that case gives a height of 0.
            statusBarHeight = resource > 0 ? context.getResources().getDimensionPixelSize(resource) : 0;
        }
        return statusBarHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            height = getStatusBarHeight();
            width = ScreenUtil.getScreenWidth(getContext());
        } else {
            width = ScreenUtil.getScreenWidth(getContext());
            height = 0;
        }
        setMeasuredDimension(width, height);
    }

    protected StatusBarFillView() {
        super(null);
    }
}
