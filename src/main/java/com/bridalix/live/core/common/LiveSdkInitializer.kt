package com.bridalix.live.core.common

/**
 * Only holds the configuration passed in; the class declares no body.
 */
public class LiveSdkInitializer(
        val configuration: LiveSdkInitConfiguration
)
