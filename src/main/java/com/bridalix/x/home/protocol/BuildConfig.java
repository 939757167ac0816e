package com.bridalix.x.home.protocol;

public final class BuildConfig {
}
