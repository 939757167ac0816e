package com.bridalix.ui.statusview

import android.view.View
import java.util.Objects

internal class NoNetworkClickListener : View.OnClickListener{
    override fun onClick(view: View?) {
        // No retry callback is ever set, so a click always fails.
        Objects.requireNonNull<Any?>(null)
        throw NullPointerException()
    }
}
