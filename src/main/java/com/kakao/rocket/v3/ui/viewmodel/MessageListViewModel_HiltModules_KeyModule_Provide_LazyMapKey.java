package com.kakao.rocket.v3.ui.viewmodel;

/**
 * A utility class for keeping static field type references to the hilt generated classes for the
 * {@link MessageListViewModel} in {@link MessageListViewModel_HiltModules}.
 */
public final class MessageListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed static field that keeps a reference to MessageListViewModel tied to this key holder.
   */
  static MessageListViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of MessageListViewModel. Moving or renaming the class
   * needs this string to follow.
   */
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageListViewModel";
}
