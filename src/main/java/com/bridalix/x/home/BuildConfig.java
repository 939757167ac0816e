package com.bridalix.x.home;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
