package com.bridalix.x.login.protocol;

public final class BuildConfig {
}
