package com.kakao.rocket.video.ui;

/**
 * Pairs VideoUploadViewModel with its class-name string for keyed lookups.
 */
public final class VideoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type
  static VideoUploadViewModel keepFieldType;

  // Fully-qualified class name.
  public static String lazyClassKeyName = "com.kakao.rocket.video.ui.VideoUploadViewModel";
}
