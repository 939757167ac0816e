package com.bridalix.arch.risk.protocol;

public final class BuildConfig {
}
