package com.bridalix.arch.mark;

public final class BuildConfig {
}
