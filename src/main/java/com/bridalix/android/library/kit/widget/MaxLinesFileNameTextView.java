package com.bridalix.android.library.kit.widget;

import androidx.appcompat.widget.AppCompatTextView;

public class MaxLinesFileNameTextView extends AppCompatTextView {

    protected MaxLinesFileNameTextView() {
        // Protected, so code outside this package can create it only through a subclass.
        super(null);
    }
}
