package com.bridalix.x.soul.engine;

public final class BuildConfig {
}
