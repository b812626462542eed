package com.kakao.rocket;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.kakao.yellowid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 249;
  public static final String VERSION_NAME = "26.9.0";
  public static final boolean DEBUG_TRACE = false;
  public static final int LOG_LEVEL = 6;
  public static final String CHARACTER_ENCODING = "UTF-8";
  public static final String BUILD_DATE = "20261109";
  public static final String GIT_LATEST_HASH = "28836cf";
  public static final String GIT_BRANCH_OR_TAG = "release-26.9.0";
  public static final boolean CHECK_PACKAGE_NAME_VALIDITY = true;
}
