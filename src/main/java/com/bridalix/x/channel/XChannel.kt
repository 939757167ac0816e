/*
 * Supplies the app's Flutter channel objects as one list, nine implementations in a fixed order.
 */
package com.bridalix.x.channel

import com.bridalix.x.channel.channels.XDownloadChannel
import com.bridalix.x.channel.channels.XForwardChannel
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.x.channel.channels.XApolloChannel
import com.bridalix.x.channel.channels.XDebugChannel
import com.bridalix.x.channel.channels.XNewBieGuideChannel
import com.bridalix.x.channel.channels.XOperationGuideChannel
import com.bridalix.x.channel.channels.XPosterChannel
import com.bridalix.x.channel.channels.XProtocolChannel
import com.bridalix.x.channel.channels.XUserInfoChannel

/**
 * The app's own Flutter channels, handed to the Flutter runtime at start.
 */
object XChannel {
    /**
     * A getter, not a stored value: each read builds a new list with new channel instances, so two
     * reads never share a channel object; keep one result if the same instances are needed.
     */
    @JvmStatic
    val channels: List<IChannel>
        get() = listOf(
            XApolloChannel(),
            XDebugChannel(),
            XNewBieGuideChannel(),
            XProtocolChannel(),
            XUserInfoChannel(),
            XForwardChannel(),
            XDownloadChannel(),
            XPosterChannel(),
            XOperationGuideChannel()
        )
}
