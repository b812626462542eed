package com.kakao.rocket.v3.ui.viewmodel;

/**
 * Pairs SearchViewModel with its class-name string for use as a keyed lookup.
 */
public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type
  static SearchViewModel keepFieldType;

  // Fully-qualified class name.
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.SearchViewModel";
}
