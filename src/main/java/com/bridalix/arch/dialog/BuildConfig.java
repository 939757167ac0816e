package com.bridalix.arch.dialog;

public final class BuildConfig {
}
