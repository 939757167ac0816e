package com.bridalix.x.nortetra;

public final class BuildConfig {
}
