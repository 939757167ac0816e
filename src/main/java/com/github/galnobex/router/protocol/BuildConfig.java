package com.github.galnobex.router.protocol;

public final class BuildConfig {
}
