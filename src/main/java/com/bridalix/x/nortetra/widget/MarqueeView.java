/*
 * TextView that reports itself focused at all times. TextView logic that checks focus, such as
 * marquee scrolling when ellipsize is set to marquee, then behaves as if the view held focus.
 */
package com.bridalix.x.nortetra.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeView extends AppCompatTextView {

    protected MarqueeView() { super(null); }

    public MarqueeView(Context context) { super(context); }

    public MarqueeView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Always reports this view as focused.
     * @return true
     */
    @Override
    public boolean isFocused(){
        return true;
    }

}
