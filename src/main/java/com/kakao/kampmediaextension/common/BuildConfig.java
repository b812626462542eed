package com.kakao.kampmediaextension.common;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.kakao.kampmediaextension.common";
    public static final String BUILD_TYPE = "release";
    public static final String DEPLOY_PHASE = "real";
}
