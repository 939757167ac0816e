package com.bridalix.arch.imageloader;

public final class BuildConfig {
}
