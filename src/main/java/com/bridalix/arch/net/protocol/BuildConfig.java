package com.bridalix.arch.net.protocol;

public final class BuildConfig {
}
