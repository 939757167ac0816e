package com.bridalix.android.library.kit.widget;

/**
 * The layout listener MaxLinesFileNameTextView$1$1 holds a reference back to this runnable.
 */
public class MaxLinesFileNameTextView$1 implements Runnable {

    @Override
    public void run() {
        throw null;
    }
}
