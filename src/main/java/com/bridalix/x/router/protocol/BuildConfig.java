package com.bridalix.x.router.protocol;

public final class BuildConfig {
}
