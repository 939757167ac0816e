package com.bridalix.flutter.runtime.protocol;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
