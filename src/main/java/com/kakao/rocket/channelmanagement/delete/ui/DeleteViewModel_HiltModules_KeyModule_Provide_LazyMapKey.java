/*
 * Records the KeyModule map key for DeleteViewModel as a class-name string, plus a field of that
 * type.
 */
package com.kakao.rocket.channelmanagement.delete.ui;

public final class DeleteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.channelmanagement.delete.ui.DeleteViewModel";

  static DeleteViewModel keepFieldType;
}
