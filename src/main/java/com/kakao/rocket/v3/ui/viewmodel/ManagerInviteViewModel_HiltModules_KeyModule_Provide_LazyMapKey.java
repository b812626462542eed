package com.kakao.rocket.v3.ui.viewmodel;

/**
 * A utility class for keeping static field type references to the hilt generated classes for the
 * {@link ManagerInviteViewModel} in {@link ManagerInviteViewModel_HiltModules}.
 */
public final class ManagerInviteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed static field that keeps a reference to ManagerInviteViewModel tied to this key holder.
   */
  static ManagerInviteViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of ManagerInviteViewModel. Moving or renaming the class
   * needs this string to follow.
   */
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ManagerInviteViewModel";
}
