package com.welrerio.im.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.welrerio.im.ui";
  public static final String BUILD_TYPE = "outer";
  public static final String SDK_VERSION = "2.9.0-SNAPSHOT";
}
