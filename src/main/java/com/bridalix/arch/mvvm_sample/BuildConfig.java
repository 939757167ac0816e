package com.bridalix.arch.mvvm_sample;

public final class BuildConfig {
}
