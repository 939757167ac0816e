package com.bridalix.flutter.runtime;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
