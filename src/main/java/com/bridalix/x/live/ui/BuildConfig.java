package com.bridalix.x.live.ui;

public final class BuildConfig {
}
