package com.bridalix.arch.hybrid.protocol;

public final class BuildConfig {
}
