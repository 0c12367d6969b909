package com.brimetor.mjsp;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.brimetor.mjsp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 251;
  public static final String VERSION_NAME = "2.5.1";
  public static final boolean IS_APP_DEBUG = false;
  public static final boolean IS_LOG_DEBUG = false;
}
