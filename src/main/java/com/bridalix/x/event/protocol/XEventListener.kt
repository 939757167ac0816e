package com.bridalix.x.event.protocol

/**
 * XEventService ignores the returned value, and every listener is still called.
 */
interface XEventListener {
    /**
     * Event Handler.
     *
     * @return Is this event consumed.
     */
    fun onEvent(event: XEvent): Boolean

}
