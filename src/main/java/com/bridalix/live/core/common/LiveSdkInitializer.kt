package com.bridalix.live.core.common

import com.bridalix.android.library.kit.util.ctx.Ctx
import java.lang.ref.SoftReference

/**
 * Starts the live SDK with the configuration passed in: keeps its context for the SDK's helpers
 * (Ctx) and runs each IM initializer.
 */
public class LiveSdkInitializer(
        val configuration: LiveSdkInitConfiguration
) {
    init {
        Ctx.contextRef = SoftReference(configuration.context)
        configuration.initializers?.forEach { it.initialize(configuration.context, configuration.debuggable) }
    }
}
