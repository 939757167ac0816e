/*
 * A ViewPager with no behavior of its own; both constructors only pass through, the second for
 * inflation from layout XML.
 */
package com.welrerio.im.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the emoji and sticker pages.
 */
public class SliderDirectViewPager extends ViewPager {

    public SliderDirectViewPager(Context context) {
        super(context);
    }

    public SliderDirectViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
