package com.bridalix.x.router;

public final class BuildConfig {
}
