/*
 * A LinearLayout for received messages that always lays out its children vertically. Each
 * constructor path reaches bindView, including the four-argument one, which needs API 21 or later.
 * The layout adds no custom measuring.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 接收方messageview
 */
public class MessageReceiveLayout extends LinearLayout {
    private TextView tv_message_time;/*消息时间*/

    public MessageReceiveLayout(Context context) {
        this(context, null);
    }

    public MessageReceiveLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageReceiveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shorter constructors delegate here, so orientation is set exactly once, however the
        // view is created.
        bindView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MessageReceiveLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindView(context);
    }

    private void bindView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Delegates unchanged, so measurement is plain LinearLayout measurement.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
