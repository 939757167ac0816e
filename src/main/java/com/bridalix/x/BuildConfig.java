package com.bridalix.x;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
