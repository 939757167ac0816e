package com.github.galnobex.router.page;

public final class BuildConfig {
}
