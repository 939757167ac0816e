/*
 * Declares the one-time setup entry point, given a Context and a debug flag.
 */
package com.bridalix.live.core.im.service

import android.content.Context

interface ILiveIMInitializer {
    fun initialize(context: Context, debuggable: Boolean)
}
