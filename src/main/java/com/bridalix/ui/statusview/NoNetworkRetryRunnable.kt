package com.bridalix.ui.statusview

import java.util.Objects

internal class NoNetworkRetryRunnable(listener: NoNetworkRetryListener) : Runnable {
    private var outer = listener

    // The listener has nothing to retry, so this always fails.
    override fun run() {
        Objects.requireNonNull(outer)
        throw NullPointerException()
    }
}
