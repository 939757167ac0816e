/*
 * Adapts GestureDetector's double-tap callback to one abstract method: onDoubleTap ignores the
 * event and returns handleDoubleTap's result as its consumed flag.
 */
package com.bridalix.android.library.kit.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SimpleDoubleClickHelper {

    public static abstract class DoubleClickListener extends GestureDetector.SimpleOnGestureListener {

        public abstract boolean handleDoubleTap();

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return handleDoubleTap();
        }
    }

}
