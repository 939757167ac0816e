package com.bridalix.arch.apollo;

public final class BuildConfig {
}
