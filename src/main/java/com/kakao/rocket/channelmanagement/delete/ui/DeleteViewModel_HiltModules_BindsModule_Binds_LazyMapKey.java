/*
 * Records the BindsModule map key for DeleteViewModel as a class-name string, plus a field of that
 * type.
 */
package com.kakao.rocket.channelmanagement.delete.ui;

public final class DeleteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.channelmanagement.delete.ui.DeleteViewModel";

  static DeleteViewModel keepFieldType;
}
