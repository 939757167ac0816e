package com.bridalix.flutter.runtime.channel

import com.bridalix.x.filtrate.protocol.FiltrateRequestCallback

/**
 * Passed to requestFiltrate by FiltrateChannel on every call, built with that channel instance.
 */
internal class InitFiltrateServiceCallback(channel: FiltrateChannel) : FiltrateRequestCallback
