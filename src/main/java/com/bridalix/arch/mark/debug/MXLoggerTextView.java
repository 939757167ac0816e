/*
 * Text view that opts out of touch input: both touch methods return false, so it never consumes
 * events and they stay with its parent.
 */
package com.bridalix.arch.mark.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class MXLoggerTextView extends AppCompatTextView {
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    public MXLoggerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
