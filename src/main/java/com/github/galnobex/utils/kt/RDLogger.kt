/*
 * Requires implementers to expose a read-only string tag.
 */
package com.github.galnobex.utils.kt

interface RDLogger {
    val loggerTAG: String
        get() = getTag(javaClass)
}
