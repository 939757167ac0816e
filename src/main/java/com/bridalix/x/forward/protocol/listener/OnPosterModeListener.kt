package com.bridalix.x.forward.protocol.listener

/**
 * Answer of a poster mode change or query: the link type posters carry ("H5" or "MINI").
 */
interface OnPosterModeListener {

    fun onMode(mode: String)

    fun onError(throwable: Throwable) {}
}
