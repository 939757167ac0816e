/*
 * Fits one line of text to the view's width by shrinking its size while measuring. After the
 * normal measure, it steps a copy of the paint down from the size read at construction, 1 px at a
 * time. It stops once the text fits or the size reaches 1 px, then applies the result.
 */
package com.velvovio.ui.tpv.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text view that shrinks its text size until the text fits its width.
 */
public class AutoScaleTextView extends AppCompatTextView {

    private float maxTextSize;

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || getText() == null) {
            return;
        }
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > 1 && paint.measureText(getText().toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // The size is set only when it changed, because setting it requests a new layout, and an
        // unchanged size would otherwise repeat one.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
