package com.bridalix.x.nortetra.widget;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeView extends AppCompatTextView {

    protected MarqueeView() { super(null); }

    /**
     * Always reports this view as focused.
     * @return true
     */
    @Override
    public boolean isFocused(){
        // TextView marquee needs focus or selection; this reports focus permanently.
        return true;
    }

}
