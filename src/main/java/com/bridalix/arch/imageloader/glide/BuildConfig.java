package com.bridalix.arch.imageloader.glide;

public final class BuildConfig {
}
