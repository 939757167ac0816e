package com.bridalix.live.core.protocol;

public final class BuildConfig {
}
