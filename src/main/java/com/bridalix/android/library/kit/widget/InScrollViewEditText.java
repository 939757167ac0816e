/*
 * AppCompatEditText subclass adding only a protected constructor that passes null as the context.
 */
package com.bridalix.android.library.kit.widget;

import androidx.appcompat.widget.AppCompatEditText;

public class InScrollViewEditText extends AppCompatEditText {

    protected InScrollViewEditText() {
        super(null);
    }
}
