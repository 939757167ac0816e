package com.bridalix.x.cs.protocol;

public final class BuildConfig {
}
