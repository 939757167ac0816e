package com.bridalix.arch.basic;

public final class BuildConfig {
}
