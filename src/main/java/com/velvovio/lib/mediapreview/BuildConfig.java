package com.velvovio.lib.mediapreview;

public final class BuildConfig {
}
