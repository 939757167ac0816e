package com.bridalix.live.lottery;

public final class BuildConfig {
}
