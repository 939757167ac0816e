package com.bridalix.x.settings;

public final class BuildConfig {
}
