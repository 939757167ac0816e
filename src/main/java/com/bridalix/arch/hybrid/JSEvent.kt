/*
 * Declares class JSEvent, which holds only an empty companion object.
 */
package com.bridalix.arch.hybrid

/**
 * JS事件
 */
class JSEvent {
    companion object
}
