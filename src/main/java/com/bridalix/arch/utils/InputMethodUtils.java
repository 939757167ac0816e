/*
 * Looks up the input method service from the context and asks it to hide the keyboard tied to the
 * view's window token.
 */
package com.bridalix.arch.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodUtils {

    /** Closes the soft keyboard opened for the view's window. */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or service makes the call do nothing.
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
