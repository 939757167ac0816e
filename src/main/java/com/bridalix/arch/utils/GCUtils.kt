package com.bridalix.arch.utils

/**
 * Only holds shared fields; nothing here reads or updates them.
 */
object GCUtils {
    var lastGcTime: Long = 0
    var gcPending: Boolean = false
}
