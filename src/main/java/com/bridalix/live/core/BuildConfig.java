package com.bridalix.live.core;

public final class BuildConfig {
}
