package com.bridalix.arch.gateway.protocol;

public final class BuildConfig {
}
