package com.welrerio.im.akc.db;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.welrerio.im.akc.db";
  public static final String BUILD_TYPE = "outer";
}
