package com.welrerio.im.akc.api;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "outer";
  public static final String LIBRARY_PACKAGE_NAME = "com.welrerio.im.akc.api";

}
