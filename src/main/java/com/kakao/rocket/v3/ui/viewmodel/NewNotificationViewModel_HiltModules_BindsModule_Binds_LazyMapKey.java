/*
 * Keeps NewNotificationViewModel's fully qualified name as a string together with a static field
 * of that type.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class NewNotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.NewNotificationViewModel";


  static NewNotificationViewModel keepFieldType;
}
