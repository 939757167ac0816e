package com.bridalix.arch.risk;

public final class BuildConfig {
}
