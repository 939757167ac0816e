package com.bridalix.live.barrage.protocol;

public final class BuildConfig {
}
