package com.bridalix.x.forward.protocol;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
