/*
 * Holds AttachSelectViewModel's qualified class name as the lazy class key for the BindsModule
 * binding.
 */
package com.kakao.rocket.aimessage.viewmodel;

public final class AttachSelectViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AttachSelectViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.aimessage.viewmodel.AttachSelectViewModel";
}
