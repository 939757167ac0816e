package com.welrerio.log.report;

public final class BuildConfig {
}
