package com.bridalix.x.cs;

public final class BuildConfig {
}
