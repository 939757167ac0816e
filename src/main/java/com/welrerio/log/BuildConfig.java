package com.welrerio.log;

public final class BuildConfig {
}
