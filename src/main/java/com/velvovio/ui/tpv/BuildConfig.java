package com.velvovio.ui.tpv;

public final class BuildConfig {
}
