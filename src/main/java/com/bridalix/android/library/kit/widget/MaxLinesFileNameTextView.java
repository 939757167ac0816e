/*
 * AppCompatTextView with a LayoutRunnable task paired with a GlobalLayoutListener that holds the
 * runnable in a public field. That field must be set before the first global layout callback,
 * because onGlobalLayout requires it to be non-null.
 */
package com.bridalix.android.library.kit.widget;

import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Objects;

public class MaxLinesFileNameTextView extends AppCompatTextView {

    protected MaxLinesFileNameTextView() {
        super(null);
    }

    /**
     * The layout listener GlobalLayoutListener holds a reference back to this runnable.
     */
    public static class LayoutRunnable implements Runnable {

        @Override
        public void run() {
            throw null;
        }

        public static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
            /**
             * The owner sets this before the listener fires; a null value fails requireNonNull.
             */
            public LayoutRunnable runnable;

            @Override
            public void onGlobalLayout() {
                Objects.requireNonNull(runnable);
                throw null;
            }
        }
    }
}
