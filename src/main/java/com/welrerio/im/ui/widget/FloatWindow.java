package com.welrerio.im.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrerio.im.ui.utils.PxUtils;

/**
 * The small window a team chat floats over its screen; a tap on it goes to the item listener.
 * PopWindowManager adds it with the params it is given.
 */
public class FloatWindow extends FrameLayout {

    /** The window's top when it was first placed. */
    public static int yInScreen;

    public final int viewWidth;
    public final int viewHeight;
    private OnWindowItemListener onWindowItemListener;

    public interface OnWindowItemListener {
        void onItemClick(View view);
    }

    public FloatWindow(Context context) {
        super(context);
        viewWidth = PxUtils.dp2px(context, 56);
        viewHeight = PxUtils.dp2px(context, 56);
        TextView item = new TextView(context);
        item.setText("成员");
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(0xCC333333);
        item.setTextColor(Color.WHITE);
        addView(item, new LayoutParams(viewWidth, viewHeight));
        item.setOnClickListener(view -> {
            if (onWindowItemListener != null) {
                onWindowItemListener.onItemClick(view);
            }
        });
    }

    public void setParams(WindowManager.LayoutParams params) {
        setLayoutParams(params);
    }

    public void setOnWindowItemListener(OnWindowItemListener onWindowItemListener) {
        this.onWindowItemListener = onWindowItemListener;
    }
}
