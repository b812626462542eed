package com.kakao.rocket.v3.ui.viewmodel;

/**
 * A utility class for keeping static field type references to the hilt generated classes for the
 * {@link MessageHomeViewModel} in {@link MessageHomeViewModel_HiltModules}.
 */
public final class MessageHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed static field that keeps a reference to MessageHomeViewModel tied to this key holder.
   */
  static MessageHomeViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of MessageHomeViewModel. Moving or renaming the class
   * needs this string to follow.
   */
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageHomeViewModel";
}
