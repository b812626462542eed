/*
 * String key naming LayerViewModel for the BindsModule lazy map entry.
 */
package com.kakao.rocket.chatroom.ui;

public final class LayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.LayerViewModel";

  static LayerViewModel keepFieldType;
}
