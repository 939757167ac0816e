package com.bridalix.ui.statusview;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
