package com.bridalix.arch.share.protocol;

public final class BuildConfig {
}
