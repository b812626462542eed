/*
 * Stores MessageViewModel's fully qualified class name as a string, beside a static field declared
 * with that type.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class MessageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageViewModel";


  static MessageViewModel keepFieldType;
}
