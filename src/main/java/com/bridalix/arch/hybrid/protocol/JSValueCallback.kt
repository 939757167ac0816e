/*
 * Callback taking one value of type T; IHybridView.evaluateJavascript uses it with String.
 */
package com.bridalix.arch.hybrid.protocol

interface JSValueCallback<T> {
    fun onReceiveValue(value: T)
}
