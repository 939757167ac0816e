package com.bridalix.x.splash.protocol;

public final class BuildConfig {
}
