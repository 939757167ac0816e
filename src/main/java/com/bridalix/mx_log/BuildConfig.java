package com.bridalix.mx_log;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
