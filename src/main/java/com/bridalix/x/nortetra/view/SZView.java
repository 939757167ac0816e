/*
 * LinearLayout subclass that only forwards its constructors and adds no behaviour of its own.
 */
package com.bridalix.x.nortetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SZView extends LinearLayout {

    protected SZView() { super(null); }

    public SZView(Context context) { super(context); }

    public SZView(Context context, AttributeSet attrs) { super(context, attrs); }
}
