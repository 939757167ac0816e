package com.bridalix.arch.mark.protocol;

public final class BuildConfig {
}
