package com.bridalix.arch.hybrid;

public final class BuildConfig {
}
