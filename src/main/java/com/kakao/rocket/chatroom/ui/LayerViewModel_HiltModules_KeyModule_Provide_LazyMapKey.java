/*
 * String key naming LayerViewModel for the KeyModule lazy map entry.
 */
package com.kakao.rocket.chatroom.ui;

public final class LayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.chatroom.ui.LayerViewModel";

  static LayerViewModel keepFieldType;
}
