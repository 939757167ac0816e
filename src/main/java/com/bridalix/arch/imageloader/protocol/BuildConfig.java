package com.bridalix.arch.imageloader.protocol;

public final class BuildConfig {
}
