package com.bridalix.x.forward;

public final class BuildConfig {
}
