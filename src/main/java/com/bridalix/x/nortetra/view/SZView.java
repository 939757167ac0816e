package com.bridalix.x.nortetra.view;

import android.widget.LinearLayout;

public class SZView extends LinearLayout {

    /**
     * Protected, so only subclasses or this package can construct it.
     */
    protected SZView() { super(null); }
}
