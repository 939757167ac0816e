package com.bridalix.live.address;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
