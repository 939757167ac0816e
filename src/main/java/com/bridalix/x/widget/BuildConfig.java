package com.bridalix.x.widget;

public final class BuildConfig {
}
