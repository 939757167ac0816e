package com.bridalix.arch.net;

public final class BuildConfig {
}
