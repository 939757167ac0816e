package com.bridalix.x.jsbridge.protocol;

public final class BuildConfig {
}
