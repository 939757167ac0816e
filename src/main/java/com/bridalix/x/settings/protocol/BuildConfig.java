package com.bridalix.x.settings.protocol;

public final class BuildConfig {
}
