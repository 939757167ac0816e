package com.bridalix.live.uiwidget;

public final class BuildConfig {
}
