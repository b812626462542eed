package com.kakao.rocket.v3.ui.viewmodel;

/**
 * A utility class for keeping static field type references to the hilt generated classes for the
 * {@link MainViewModel} in {@link MainViewModel_HiltModules}.
 */
public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed static field that keeps a reference to MainViewModel tied to this key holder.
   */
  static MainViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of MainViewModel. Moving or renaming the class needs this
   * string to follow.
   */
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MainViewModel";
}
