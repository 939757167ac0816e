package com.bridalix.arch.upgrade;

public final class BuildConfig {
}
