/*
 * A button that centers its text, together with a left or right compound drawable, horizontally.
 * onDraw narrows the layout with right padding and then shifts the canvas.
 */
package com.github.galnobex.basic.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class DrawableCenterButton extends AppCompatButton {

    protected DrawableCenterButton() {
        super(null);
    }

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final Drawable[] drawables = getCompoundDrawables();
        final Drawable drawableLeft = drawables[0];
        final Drawable drawableRight = drawables[2];
        if (drawableLeft != null || drawableRight != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            // Only one drawable width is counted: the left one when present, otherwise the right
            // one.
            float drawableWidth = drawableLeft != null ? drawableLeft.getIntrinsicWidth() : drawableRight.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // Right padding takes all the width except the body, so the text and drawable pack to
            // the left, and the canvas then moves by half the spare width. Example: width 300,
            // text 100, drawable 24 and padding 8 give a body of 132, right padding 168 and a
            // shift of 84.
            setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
