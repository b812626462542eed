package com.kakao.rocket.video.ui;

/**
 * Pairs UploadedVideoViewModel with its class-name string for keyed lookups.
 */
public final class UploadedVideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type
  static UploadedVideoViewModel keepFieldType;

  // Fully-qualified class name.
  public static String lazyClassKeyName = "com.kakao.rocket.video.ui.UploadedVideoViewModel";
}
