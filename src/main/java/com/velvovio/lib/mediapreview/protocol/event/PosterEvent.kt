package com.velvovio.lib.mediapreview.protocol.event

/**
 * A poster update handed to the open media preview page through the event bus.
 */
class PosterEvent
