/*
 * Holds the same MessageViewModel class-name string for the KeyModule entry, plus a static field
 * of that type.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class MessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageViewModel";


  static MessageViewModel keepFieldType;
}
