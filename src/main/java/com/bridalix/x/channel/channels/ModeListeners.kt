package com.bridalix.x.channel.channels

import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import com.bridalix.x.forward.protocol.listener.OnPosterModeListener

/**
 * Answers the poster channel's setMode: true once the mode is kept, the error's message otherwise.
 */
class ModeSetListener(private val result: MXMethodChannelResult) : OnPosterModeListener {

    override fun onMode(mode: String) {
        result.success(true)
    }

    override fun onError(throwable: Throwable) {
        result.error(throwable.message)
    }
}

/**
 * Answers the poster channel's getMode in setMode's terms: 1 for "MINI", 0 for "H5".
 */
class ModeQueryListener(private val result: MXMethodChannelResult) : OnPosterModeListener {

    override fun onMode(mode: String) {
        result.success(if (mode == "MINI") 1 else 0)
    }

    override fun onError(throwable: Throwable) {
        result.error(throwable.message)
    }
}
