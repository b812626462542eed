/*
 * Holds AiMessageViewModel's qualified class name as the lazy class key for the BindsModule
 * binding.
 */
package com.kakao.rocket.aimessage.viewmodel;

public final class AiMessageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AiMessageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.aimessage.viewmodel.AiMessageViewModel";
}
