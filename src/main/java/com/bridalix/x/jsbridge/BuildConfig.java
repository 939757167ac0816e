package com.bridalix.x.jsbridge;

public final class BuildConfig {
}
