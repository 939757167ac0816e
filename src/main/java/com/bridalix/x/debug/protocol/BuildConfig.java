package com.bridalix.x.debug.protocol;

public final class BuildConfig {
}
