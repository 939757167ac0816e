package com.bridalix.x.splash;

public final class BuildConfig {
}
