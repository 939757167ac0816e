package com.prirofen.protocol.share

/**
 * Handed to the share service with each share; the service reports back to the one who shared.
 */
interface IPlatformShareListener
