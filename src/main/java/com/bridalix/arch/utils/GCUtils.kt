package com.bridalix.arch.utils

/**
 * Asks the VM for a collection and notes when it last did.
 */
object GCUtils {
    var lastGcTime: Long = 0
    var gcPending: Boolean = false

    @JvmStatic
    fun gc() {
        lastGcTime = System.currentTimeMillis()
        gcPending = false
        System.gc()
    }
}
