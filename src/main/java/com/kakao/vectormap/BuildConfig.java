package com.kakao.vectormap;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean OPEN = false;
  public static final boolean INHOUSE = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.kakao.vectormap";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kakao";
  public static final String ENGINE_VERSION = "k3f_2.2.13-104-g403d782da";
  public static final String ENGINE_HASH = "403d782da";
  public static final String SDK_VERSION = "2.12.6";
  public static final String SDK_HASH = "9774c778";
}
