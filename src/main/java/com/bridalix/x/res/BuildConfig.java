package com.bridalix.x.res;

public final class BuildConfig {
}
