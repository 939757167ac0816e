/*
 * Source-only annotation with no parameters, not kept in compiled classes.
 */
package com.bridalix.arch.hybrid.protocol

import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class JSResult {
    companion object
}
