package com.bridalix.x.channel;

public final class BuildConfig {
}
