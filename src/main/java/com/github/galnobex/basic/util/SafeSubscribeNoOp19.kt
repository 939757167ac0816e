/*
 * Holds a function of Any that discards its argument and returns Unit.
 */
package com.github.galnobex.basic.util

internal val SAFE_SUBSCRIBE_NO_OP_19 : (Any) -> Unit = {}
