/*
 * Repeats NewNotificationViewModel's class-name string for the key-set entry, with a static field
 * typed to the class.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class NewNotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.NewNotificationViewModel";


  static NewNotificationViewModel keepFieldType;
}
