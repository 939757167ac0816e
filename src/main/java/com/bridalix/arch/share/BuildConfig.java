package com.bridalix.arch.share;

public final class BuildConfig {
}
