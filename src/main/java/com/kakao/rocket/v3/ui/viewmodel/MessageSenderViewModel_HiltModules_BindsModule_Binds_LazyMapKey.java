/*
 * Stores in lazyClassKeyName the string class key that BindsModule's map entry uses for
 * MessageSenderViewModel; keepFieldType is never assigned here.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class MessageSenderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName;

  static {
    MessageSenderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel";
  }

  static MessageSenderViewModel keepFieldType;
}
