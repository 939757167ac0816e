/*
 * Shifts the whole drawing right so that the left drawable and the text sit together in the middle
 * of the padded width.
 */
package com.velvovio.ui.tpv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose left drawable stays next to the text when both are centred in a wider view.
 */
public class DrawableLeftCenterTextView extends AppCompatTextView {

    public DrawableLeftCenterTextView(Context context) {
        super(context);
    }

    public DrawableLeftCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null && getText() != null) {
            float content = getPaint().measureText(getText().toString()) + getCompoundDrawablePadding()
                    + left.getBounds().width();
            // Example: width 300, padding 10 on each side, text 100, drawable padding 8 and
            // drawable 24 give a free space of 148, so the drawing moves 74 px. If the content is
            // wider, nothing moves.
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - content;
            if (free > 0) {
                canvas.translate(free / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
