package com.welrerio.log.protocol;

public final class BuildConfig {
}
